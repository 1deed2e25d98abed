package com.tallatro.wallpaper;

/**
 * Being compile-time constants, these numbers are inlined into the classes that use them, which
 * also lets them serve as case labels in a switch over a view's ID. A changed value reaches
 * callers only after those callers are recompiled.
 */
public final class R$id {
  /**
   * The first entry, 0x028d, is 653 in decimal.
   */
  public static final int mbridge_bottom_finger_bg = 0x7f0a028d;

  public static final int mbridge_bottom_icon_iv = 0x7f0a028e;

  public static final int mbridge_bottom_item_rl = 0x7f0a028f;

  public static final int mbridge_bottom_iv = 0x7f0a0290;

  public static final int mbridge_bottom_play_bg = 0x7f0a0291;

  public static final int mbridge_bottom_ration = 0x7f0a0292;

  public static final int mbridge_bottom_title_tv = 0x7f0a0293;

  /**
   * This view ID is 0x7f0a0294, while the layout of the same name is 0x7f0d0127, so passing one
   * where the other is expected names a different resource.
   */
  public static final int mbridge_bt_container = 0x7f0a0294;

  public static final int mbridge_bt_container_root = 0x7f0a0295;

  public static final int mbridge_center_view = 0x7f0a0296;

  public static final int mbridge_choice_frl = 0x7f0a0297;

  public static final int mbridge_choice_one_countdown_tv = 0x7f0a0298;

  public static final int mbridge_cloud_view = 0x7f0a0299;

  public static final int mbridge_cta_layout = 0x7f0a029a;

  public static final int mbridge_ec_layout_center = 0x7f0a029b;

  public static final int mbridge_ec_layout_top = 0x7f0a029c;

  public static final int mbridge_full_animation_content = 0x7f0a029d;

  public static final int mbridge_full_animation_player = 0x7f0a029e;

  public static final int mbridge_full_iv_close = 0x7f0a029f;

  public static final int mbridge_full_pb_loading = 0x7f0a02a0;

  public static final int mbridge_full_player_parent = 0x7f0a02a1;

  public static final int mbridge_full_rl_close = 0x7f0a02a2;

  public static final int mbridge_full_rl_playcontainer = 0x7f0a02a3;

  public static final int mbridge_full_tv_display_content = 0x7f0a02a4;

  public static final int mbridge_full_tv_display_description = 0x7f0a02a5;

  public static final int mbridge_full_tv_display_icon = 0x7f0a02a6;

  public static final int mbridge_full_tv_display_title = 0x7f0a02a7;

  public static final int mbridge_full_tv_feeds_star = 0x7f0a02a8;

  public static final int mbridge_full_tv_install = 0x7f0a02a9;

  public static final int mbridge_interstitial_iv_close = 0x7f0a02aa;

  public static final int mbridge_interstitial_pb = 0x7f0a02ab;

  public static final int mbridge_interstitial_wv = 0x7f0a02ac;

  public static final int mbridge_iv_adbanner = 0x7f0a02ad;

  public static final int mbridge_iv_adbanner_bg = 0x7f0a02ae;

  public static final int mbridge_iv_appicon = 0x7f0a02af;

  public static final int mbridge_iv_close = 0x7f0a02b0;

  public static final int mbridge_iv_flag = 0x7f0a02b1;

  public static final int mbridge_iv_icon = 0x7f0a02b2;

  public static final int mbridge_iv_iconbg = 0x7f0a02b3;

  public static final int mbridge_iv_link = 0x7f0a02b4;

  public static final int mbridge_iv_logo = 0x7f0a02b5;

  public static final int mbridge_iv_pause = 0x7f0a02b6;

  public static final int mbridge_iv_play = 0x7f0a02b7;

  public static final int mbridge_iv_playend_pic = 0x7f0a02b8;

  public static final int mbridge_iv_sound = 0x7f0a02b9;

  public static final int mbridge_iv_sound_animation = 0x7f0a02ba;

  /**
   * mbridge_iv_vastclose and mbridge_iv_vastok, at 0x02bb and 0x02bc, are view IDs. The drawables
   * mbridge_reward_vast_end_close and mbridge_reward_vast_end_ok are separate numbers, 0x033e and
   * 0x033f, in the drawable class.
   */
  public static final int mbridge_iv_vastclose = 0x7f0a02bb;

  public static final int mbridge_iv_vastok = 0x7f0a02bc;

  public static final int mbridge_layout_bottomLayout = 0x7f0a02bd;

  public static final int mbridge_ll_loading = 0x7f0a02be;

  public static final int mbridge_ll_playerview_container = 0x7f0a02bf;

  public static final int mbridge_more_offer_fl = 0x7f0a02c0;

  public static final int mbridge_more_offer_ll_item = 0x7f0a02c1;

  public static final int mbridge_my_big_img = 0x7f0a02c2;

  public static final int mbridge_native_ec_controller = 0x7f0a02c3;

  public static final int mbridge_native_ec_layout = 0x7f0a02c4;

  public static final int mbridge_native_endcard_feed_btn = 0x7f0a02c5;

  public static final int mbridge_native_pb = 0x7f0a02c6;

  public static final int mbridge_native_rl_root = 0x7f0a02c7;

  /**
   * mbridge_nativex_webview_layout and mbridge_nativex_webview_layout_webview are distinct IDs,
   * 0x02c8 and 0x02c9, even though one name is a prefix of the other, so each lookup needs the
   * exact field.
   */
  public static final int mbridge_nativex_webview_layout = 0x7f0a02c8;

  public static final int mbridge_nativex_webview_layout_webview = 0x7f0a02c9;

  /**
   * The three playercommon_ IDs at 0x02ca to 0x02cc include an ll_loading entry like
   * mbridge_ll_loading at 0x02be, yet each is a separate number, so a lookup for one does not find
   * a view tagged with the other.
   */
  public static final int mbridge_playercommon_ll_loading = 0x7f0a02ca;

  public static final int mbridge_playercommon_ll_sur_container = 0x7f0a02cb;

  public static final int mbridge_playercommon_rl_root = 0x7f0a02cc;

  public static final int mbridge_progress = 0x7f0a02cd;

  public static final int mbridge_reward_choice_one_like_iv = 0x7f0a02ce;

  public static final int mbridge_reward_click_tv = 0x7f0a02cf;

  public static final int mbridge_reward_desc_tv = 0x7f0a02d0;

  public static final int mbridge_reward_end_card_item_iv = 0x7f0a02d1;

  public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a02d2;

  public static final int mbridge_reward_end_card_like_tv = 0x7f0a02d3;

  public static final int mbridge_reward_end_card_list_rlv = 0x7f0a02d4;

  public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a02d5;

  public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a02d6;

  public static final int mbridge_reward_icon_riv = 0x7f0a02d7;

  public static final int mbridge_reward_logo_iv = 0x7f0a02d8;

  public static final int mbridge_reward_stars_mllv = 0x7f0a02d9;

  public static final int mbridge_reward_title_tv = 0x7f0a02da;

  public static final int mbridge_rl_content = 0x7f0a02db;

  public static final int mbridge_rl_mediaview_root = 0x7f0a02dc;

  public static final int mbridge_rl_playing_close = 0x7f0a02dd;

  public static final int mbridge_sound_switch = 0x7f0a02de;

  public static final int mbridge_sv_starlevel = 0x7f0a02df;

  public static final int mbridge_tag_icon = 0x7f0a02e0;

  public static final int mbridge_tag_title = 0x7f0a02e1;

  public static final int mbridge_temp_container = 0x7f0a02e2;

  public static final int mbridge_textureview = 0x7f0a02e3;

  public static final int mbridge_title_layout = 0x7f0a02e4;

  public static final int mbridge_top_control = 0x7f0a02e5;

  /**
   * The seven top_ names from finger_bg to title_tv, 0x02e6 to 0x02ec, match the seven bottom_
   * names at 0x028d to 0x0293 suffix for suffix. Each has its own number, so top and bottom views
   * are reached separately.
   */
  public static final int mbridge_top_finger_bg = 0x7f0a02e6;

  public static final int mbridge_top_icon_iv = 0x7f0a02e7;

  public static final int mbridge_top_item_rl = 0x7f0a02e8;

  public static final int mbridge_top_iv = 0x7f0a02e9;

  public static final int mbridge_top_play_bg = 0x7f0a02ea;

  public static final int mbridge_top_ration = 0x7f0a02eb;

  public static final int mbridge_top_title_tv = 0x7f0a02ec;

  public static final int mbridge_tv_appdesc = 0x7f0a02ed;

  public static final int mbridge_tv_apptitle = 0x7f0a02ee;

  public static final int mbridge_tv_count = 0x7f0a02ef;

  public static final int mbridge_tv_cta = 0x7f0a02f0;

  public static final int mbridge_tv_desc = 0x7f0a02f1;

  public static final int mbridge_tv_install = 0x7f0a02f2;

  public static final int mbridge_tv_number = 0x7f0a02f3;

  public static final int mbridge_tv_number_layout = 0x7f0a02f4;

  public static final int mbridge_tv_title = 0x7f0a02f5;

  public static final int mbridge_tv_vasttag = 0x7f0a02f6;

  public static final int mbridge_tv_vasttitle = 0x7f0a02f7;

  public static final int mbridge_vec_btn = 0x7f0a02f8;

  public static final int mbridge_vec_iv_close = 0x7f0a02f9;

  public static final int mbridge_vec_iv_icon = 0x7f0a02fa;

  public static final int mbridge_vec_tv_desc = 0x7f0a02fb;

  public static final int mbridge_vec_tv_title = 0x7f0a02fc;

  public static final int mbridge_vfpv = 0x7f0a02fd;

  public static final int mbridge_vfpv_fl = 0x7f0a02fe;

  /**
   * The six video_common_alertview IDs, 0x02ff to 0x0304, share their prefix with the dimension
   * resources of the same group but are view IDs, with type byte 0x0a rather than 0x07.
   */
  public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a02ff;

  public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a0300;

  public static final int mbridge_video_common_alertview_contentview = 0x7f0a0301;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a0302;

  public static final int mbridge_video_common_alertview_line = 0x7f0a0303;

  public static final int mbridge_video_common_alertview_titleview = 0x7f0a0304;

  public static final int mbridge_video_progress_bar = 0x7f0a0305;

  public static final int mbridge_video_templete_container = 0x7f0a0306;

  public static final int mbridge_video_templete_progressbar = 0x7f0a0307;

  public static final int mbridge_video_templete_videoview = 0x7f0a0308;

  public static final int mbridge_video_templete_webview_parent = 0x7f0a0309;

  public static final int mbridge_videoview_bg = 0x7f0a030a;

  public static final int mbridge_view_cover = 0x7f0a030b;

  public static final int mbridge_viewgroup_ctaroot = 0x7f0a030c;

  public static final int mbridge_windwv_close = 0x7f0a030d;

  /**
   * The last entry, 0x030e, is 782 in decimal, and 782 minus 653 plus one gives the 130 IDs in
   * this class.
   */
  public static final int mbridge_windwv_content_rl = 0x7f0a030e;
}
