package com.tallatro.wallpaper;

public final class R$string {
  public static final int mbridge_cm_feedback_btn_text = 0x7f12016a;

  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f12016b;

  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f12016c;

  public static final int mbridge_cm_feedback_dialog_content_balck_screen = 0x7f12016d;

  public static final int mbridge_cm_feedback_dialog_content_cnr = 0x7f12016e;

  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f12016f;

  public static final int mbridge_cm_feedback_dialog_content_stuck = 0x7f120170;

  public static final int mbridge_cm_feedback_dialog_title = 0x7f120171;

  public static final int mbridge_reward_appdesc = 0x7f120172;

  public static final int mbridge_reward_apptitle = 0x7f120173;

  public static final int mbridge_reward_clickable_cta_btntext = 0x7f120174;

  public static final int mbridge_reward_endcard_ad = 0x7f120175;

  public static final int mbridge_reward_endcard_vast_notice = 0x7f120176;

  public static final int mbridge_reward_install = 0x7f120177;

  /**
   * reward_time_complete and reward_time_left are adjacent entries, 0x0178 and 0x0179, but they
   * are two separate strings, each looked up through its own field.
   */
  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f120178;

  public static final int mbridge_reward_video_view_reward_time_left = 0x7f120179;
}
