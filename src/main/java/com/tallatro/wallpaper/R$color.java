/*
 * Holds the integer identifiers of 48 color resources whose names start with mbridge, as public
 * compile-time constants that code passes to Android resource lookups in place of the colors
 * themselves. Each value packs three fields in Android's resource-ID layout: the top byte 0x7f for
 * the application package, the next byte 0x06 for the color type, and the low 16 bits for the
 * entry index. The class holds no state and no methods, so there is no call order to keep.
 */
package com.tallatro.wallpaper;

/**
 * Each field is a static final int set from a constant expression, so the Java compiler copies its
 * number into every class that reads it, and a changed value reaches only the callers that are
 * recompiled with it.
 */
public final class R$color {
  /**
   * As an example, 0x7f060186 splits into package 0x7f, type 0x06 and entry 0x0186, which is 390
   * in decimal; each later field is one entry higher.
   */
  public static final int mbridge_black_alpha_50 = 0x7f060186;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f060187;

  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f060188;

  public static final int mbridge_color_999999 = 0x7f060189;

  public static final int mbridge_color_cc000000 = 0x7f06018a;

  public static final int mbridge_common_white = 0x7f06018b;

  public static final int mbridge_cpb_blue = 0x7f06018c;

  public static final int mbridge_cpb_blue_dark = 0x7f06018d;

  public static final int mbridge_cpb_green = 0x7f06018e;

  public static final int mbridge_cpb_green_dark = 0x7f06018f;

  public static final int mbridge_cpb_grey = 0x7f060190;

  public static final int mbridge_cpb_red = 0x7f060191;

  public static final int mbridge_cpb_red_dark = 0x7f060192;

  public static final int mbridge_cpb_white = 0x7f060193;

  public static final int mbridge_interstitial_black = 0x7f060194;

  public static final int mbridge_interstitial_white = 0x7f060195;

  public static final int mbridge_more_offer_list_bg = 0x7f060196;

  public static final int mbridge_nativex_cta_txt_nor = 0x7f060197;

  public static final int mbridge_nativex_cta_txt_pre = 0x7f060198;

  public static final int mbridge_nativex_land_cta_bg_nor = 0x7f060199;

  public static final int mbridge_nativex_por_cta_bg_nor = 0x7f06019a;

  public static final int mbridge_nativex_por_cta_bg_pre = 0x7f06019b;

  /**
   * This color is a different resource from the drawable with the same name, because its type byte
   * 0x06 differs from the drawable's 0x08.
   */
  public static final int mbridge_nativex_sound_bg = 0x7f06019c;

  public static final int mbridge_reward_black = 0x7f06019d;

  public static final int mbridge_reward_cta_bg = 0x7f06019e;

  public static final int mbridge_reward_desc_textcolor = 0x7f06019f;

  public static final int mbridge_reward_endcard_hor_bg = 0x7f0601a0;

  public static final int mbridge_reward_endcard_land_bg = 0x7f0601a1;

  public static final int mbridge_reward_endcard_line_bg = 0x7f0601a2;

  public static final int mbridge_reward_endcard_vast_bg = 0x7f0601a3;

  public static final int mbridge_reward_kiloo_background = 0x7f0601a4;

  public static final int mbridge_reward_layer_text_bg = 0x7f0601a5;

  public static final int mbridge_reward_minicard_bg = 0x7f0601a6;

  public static final int mbridge_reward_six_black_transparent = 0x7f0601a7;

  public static final int mbridge_reward_six_black_transparent1 = 0x7f0601a8;

  public static final int mbridge_reward_six_black_transparent2 = 0x7f0601a9;

  public static final int mbridge_reward_title_textcolor = 0x7f0601aa;

  public static final int mbridge_reward_white = 0x7f0601ab;

  public static final int mbridge_video_common_alertview_bg = 0x7f0601ac;

  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0601ad;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0601ae;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0601af;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0601b0;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0601b1;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0601b2;

  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0601b3;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0601b4;

  /**
   * The last entry, 0x01b5, is 437 in decimal, and 437 minus 390 plus one gives the 48 contiguous
   * colors in this class.
   */
  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0601b5;
}
