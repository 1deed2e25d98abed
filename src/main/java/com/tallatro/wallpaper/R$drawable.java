package com.tallatro.wallpaper;

/**
 * Every field is a constant variable, so readers in other classes get the number inlined when they
 * are compiled, and renumbering an entry here does not update callers that were compiled earlier.
 */
public final class R$drawable {
  /**
   * The first entry index, 0x02d3, is 723 in decimal.
   */
  public static final int mbridge_banner_close = 0x7f0802d3;

  public static final int mbridge_bottom_media_control = 0x7f0802d4;

  public static final int mbridge_cm_alertview_bg = 0x7f0802d5;

  /**
   * The cancel and confirm backgrounds are each followed by their _nor and _pressed entries:
   * cancel is 0x02d6, followed by 0x02d7 and 0x02d8, and confirm is 0x02d9, followed by 0x02da and
   * 0x02db.
   */
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f0802d6;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0802d7;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0802d8;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f0802d9;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0802da;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0802db;

  /**
   * The backward and forward groups have four entries each (base, _disabled, _nor and _selected),
   * while exits and refresh have three each (base, _nor and _selected), so code that picks a
   * variant by suffix cannot assume the same set for every group.
   */
  public static final int mbridge_cm_backward = 0x7f0802dc;

  public static final int mbridge_cm_backward_disabled = 0x7f0802dd;

  public static final int mbridge_cm_backward_nor = 0x7f0802de;

  public static final int mbridge_cm_backward_selected = 0x7f0802df;

  public static final int mbridge_cm_circle_50black = 0x7f0802e0;

  public static final int mbridge_cm_end_animation = 0x7f0802e1;

  public static final int mbridge_cm_exits = 0x7f0802e2;

  public static final int mbridge_cm_exits_nor = 0x7f0802e3;

  public static final int mbridge_cm_exits_selected = 0x7f0802e4;

  public static final int mbridge_cm_feedback_btn_bg = 0x7f0802e5;

  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0802e6;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0802e7;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0802e8;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0802e9;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0802ea;

  public static final int mbridge_cm_forward = 0x7f0802eb;

  public static final int mbridge_cm_forward_disabled = 0x7f0802ec;

  public static final int mbridge_cm_forward_nor = 0x7f0802ed;

  public static final int mbridge_cm_forward_selected = 0x7f0802ee;

  public static final int mbridge_cm_head = 0x7f0802ef;

  public static final int mbridge_cm_highlight = 0x7f0802f0;

  public static final int mbridge_cm_progress = 0x7f0802f1;

  public static final int mbridge_cm_progress_drawable = 0x7f0802f2;

  public static final int mbridge_cm_progress_icon = 0x7f0802f3;

  public static final int mbridge_cm_refresh = 0x7f0802f4;

  public static final int mbridge_cm_refresh_nor = 0x7f0802f5;

  public static final int mbridge_cm_refresh_selected = 0x7f0802f6;

  public static final int mbridge_cm_tail = 0x7f0802f7;

  /**
   * Star images appear under several names, each a separate resource: demo_star_nor and _sel at
   * 0x02f8 and 0x02f9, the two download_message star entries at 0x02fa and 0x02fb, and the
   * video_common full, full_while and half stars at 0x0344 to 0x0346.
   */
  public static final int mbridge_demo_star_nor = 0x7f0802f8;

  public static final int mbridge_demo_star_sel = 0x7f0802f9;

  public static final int mbridge_download_message_dialog_star_sel = 0x7f0802fa;

  public static final int mbridge_download_message_dilaog_star_nor = 0x7f0802fb;

  public static final int mbridge_finger_media_control = 0x7f0802fc;

  public static final int mbridge_icon_play_bg = 0x7f0802fd;

  public static final int mbridge_interstitial_close = 0x7f0802fe;

  public static final int mbridge_interstitial_over = 0x7f0802ff;

  public static final int mbridge_native_bg_loading_camera = 0x7f080300;

  public static final int mbridge_nativex_close = 0x7f080301;

  public static final int mbridge_nativex_cta_land_nor = 0x7f080302;

  public static final int mbridge_nativex_cta_land_pre = 0x7f080303;

  public static final int mbridge_nativex_cta_por_nor = 0x7f080304;

  public static final int mbridge_nativex_cta_por_pre = 0x7f080305;

  public static final int mbridge_nativex_full_land_close = 0x7f080306;

  public static final int mbridge_nativex_full_protial_close = 0x7f080307;

  public static final int mbridge_nativex_fullview_background = 0x7f080308;

  public static final int mbridge_nativex_pause = 0x7f080309;

  public static final int mbridge_nativex_play = 0x7f08030a;

  public static final int mbridge_nativex_play_bg = 0x7f08030b;

  public static final int mbridge_nativex_play_progress = 0x7f08030c;

  /**
   * sound1 through sound8 take the eight consecutive entries 0x030d to 0x0314, so soundN currently
   * sits at sound1 plus N minus 1. That arithmetic holds only while the entries stay contiguous,
   * whereas naming each field directly does not depend on it.
   */
  public static final int mbridge_nativex_sound1 = 0x7f08030d;

  public static final int mbridge_nativex_sound2 = 0x7f08030e;

  public static final int mbridge_nativex_sound3 = 0x7f08030f;

  public static final int mbridge_nativex_sound4 = 0x7f080310;

  public static final int mbridge_nativex_sound5 = 0x7f080311;

  public static final int mbridge_nativex_sound6 = 0x7f080312;

  public static final int mbridge_nativex_sound7 = 0x7f080313;

  public static final int mbridge_nativex_sound8 = 0x7f080314;

  public static final int mbridge_nativex_sound_animation = 0x7f080315;

  /**
   * This drawable shares its name with the color mbridge_nativex_sound_bg but is a distinct
   * resource: 0x7f080316 here against 0x7f06019c for the color, differing in the type byte.
   */
  public static final int mbridge_nativex_sound_bg = 0x7f080316;

  public static final int mbridge_nativex_sound_close = 0x7f080317;

  public static final int mbridge_nativex_sound_open = 0x7f080318;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080319;

  public static final int mbridge_reward_close = 0x7f08031a;

  public static final int mbridge_reward_close_ec = 0x7f08031b;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f08031c;

  public static final int mbridge_reward_end_land_shape = 0x7f08031d;

  public static final int mbridge_reward_end_pager_logo = 0x7f08031e;

  public static final int mbridge_reward_end_shape_oval = 0x7f08031f;

  public static final int mbridge_reward_flag_cn = 0x7f080320;

  public static final int mbridge_reward_flag_en = 0x7f080321;

  public static final int mbridge_reward_notice = 0x7f080322;

  public static final int mbridge_reward_shape_choice = 0x7f080323;

  public static final int mbridge_reward_shape_choice_rl = 0x7f080324;

  public static final int mbridge_reward_shape_end_pager = 0x7f080325;

  public static final int mbridge_reward_shape_mf_selector = 0x7f080326;

  public static final int mbridge_reward_shape_mof_like_normal = 0x7f080327;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080328;

  public static final int mbridge_reward_shape_progress = 0x7f080329;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f08032a;

  public static final int mbridge_reward_sound_close = 0x7f08032b;

  public static final int mbridge_reward_sound_open = 0x7f08032c;

  /**
   * The two_title entries pair a _land and a _por variant for arabia, en, france, germany, japan,
   * korea and russian, fourteen entries in all from 0x032d to 0x033a, while _zh and _zh_trad at
   * 0x033b and 0x033c have no such pair.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f08032d;

  public static final int mbridge_reward_two_title_arabia_por = 0x7f08032e;

  public static final int mbridge_reward_two_title_en_land = 0x7f08032f;

  public static final int mbridge_reward_two_title_en_por = 0x7f080330;

  public static final int mbridge_reward_two_title_france_land = 0x7f080331;

  public static final int mbridge_reward_two_title_france_por = 0x7f080332;

  public static final int mbridge_reward_two_title_germany_land = 0x7f080333;

  public static final int mbridge_reward_two_title_germany_por = 0x7f080334;

  public static final int mbridge_reward_two_title_japan_land = 0x7f080335;

  public static final int mbridge_reward_two_title_japan_por = 0x7f080336;

  public static final int mbridge_reward_two_title_korea_land = 0x7f080337;

  public static final int mbridge_reward_two_title_korea_por = 0x7f080338;

  public static final int mbridge_reward_two_title_russian_land = 0x7f080339;

  public static final int mbridge_reward_two_title_russian_por = 0x7f08033a;

  public static final int mbridge_reward_two_title_zh = 0x7f08033b;

  public static final int mbridge_reward_two_title_zh_trad = 0x7f08033c;

  public static final int mbridge_reward_user = 0x7f08033d;

  public static final int mbridge_reward_vast_end_close = 0x7f08033e;

  public static final int mbridge_reward_vast_end_ok = 0x7f08033f;

  public static final int mbridge_reward_video_progressbar_bg = 0x7f080340;

  public static final int mbridge_reward_video_time_count_num_bg = 0x7f080341;

  public static final int mbridge_shape_btn = 0x7f080342;

  public static final int mbridge_shape_line = 0x7f080343;

  public static final int mbridge_video_common_full_star = 0x7f080344;

  public static final int mbridge_video_common_full_while_star = 0x7f080345;

  /**
   * The last entry, 0x0346, is 838 in decimal, and 838 minus 723 plus one gives the 116 drawables
   * listed here.
   */
  public static final int mbridge_video_common_half_star = 0x7f080346;
}
