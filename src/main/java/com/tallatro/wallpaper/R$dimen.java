package com.tallatro.wallpaper;

public final class R$dimen {
  public static final int mbridge_video_common_alertview_bg_padding = 0x7f0703df;

  public static final int mbridge_video_common_alertview_button_height = 0x7f0703e0;

  public static final int mbridge_video_common_alertview_button_margintop = 0x7f0703e1;

  public static final int mbridge_video_common_alertview_button_radius = 0x7f0703e2;

  public static final int mbridge_video_common_alertview_button_textsize = 0x7f0703e3;

  public static final int mbridge_video_common_alertview_button_width = 0x7f0703e4;

  public static final int mbridge_video_common_alertview_content_margintop = 0x7f0703e5;

  public static final int mbridge_video_common_alertview_content_size = 0x7f0703e6;

  /**
   * The maxwidth and minwidth bounds are two separate entries, 0x03e7 and 0x03e8, so each bound is
   * looked up through its own field.
   */
  public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f0703e7;

  public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f0703e8;

  public static final int mbridge_video_common_alertview_title_size = 0x7f0703e9;
}
