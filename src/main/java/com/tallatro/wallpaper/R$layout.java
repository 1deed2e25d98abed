package com.tallatro.wallpaper;

public final class R$layout {
  public static final int mbridge_bt_container = 0x7f0d0127;

  public static final int mbridge_cm_alertview = 0x7f0d0128;

  public static final int mbridge_cm_feedbackview = 0x7f0d0129;

  public static final int mbridge_interstitial_activity = 0x7f0d012a;

  public static final int mbridge_more_offer_activity = 0x7f0d012b;

  public static final int mbridge_nativex_fullbasescreen = 0x7f0d012c;

  public static final int mbridge_nativex_fullscreen_top = 0x7f0d012d;

  public static final int mbridge_nativex_mbmediaview = 0x7f0d012e;

  public static final int mbridge_nativex_playerview = 0x7f0d012f;

  public static final int mbridge_playercommon_player_view = 0x7f0d0130;

  public static final int mbridge_reward_activity_video_templete = 0x7f0d0131;

  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d0132;

  public static final int mbridge_reward_clickable_cta = 0x7f0d0133;

  /**
   * Several layouts come as landscape and portrait pairs, such as end_card_layout at 0x0134 and
   * 0x0135 and same_choice_one_layout at 0x0145 and 0x0146. Each orientation is its own resource,
   * so code chooses one by field.
   */
  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0134;

  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d0135;

  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d0136;

  public static final int mbridge_reward_endcard_h5 = 0x7f0d0137;

  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d0138;

  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d0139;

  public static final int mbridge_reward_endcard_native_hor = 0x7f0d013a;

  public static final int mbridge_reward_endcard_native_land = 0x7f0d013b;

  public static final int mbridge_reward_endcard_vast = 0x7f0d013c;

  /**
   * layer_floor, layer_floor_302, layer_floor_802 and layer_floor_bottom are four separate layouts
   * at 0x013d to 0x0140, and the digits are part of their names.
   */
  public static final int mbridge_reward_layer_floor = 0x7f0d013d;

  public static final int mbridge_reward_layer_floor_302 = 0x7f0d013e;

  public static final int mbridge_reward_layer_floor_802 = 0x7f0d013f;

  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d0140;

  public static final int mbridge_reward_more_offer_view = 0x7f0d0141;

  public static final int mbridge_reward_videoend_cover = 0x7f0d0142;

  public static final int mbridge_reward_videoview_item = 0x7f0d0143;

  public static final int mbridge_reward_view_tag_item = 0x7f0d0144;

  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d0145;

  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d0146;
}
