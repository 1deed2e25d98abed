package com.tallatro.wallpaper;

/**
 * Style resource IDs, type byte 0x13. There are four consecutive entries, 0x036c to 0x036f.
 */
public final class R$style {
  public static final int mbridge_common_activity_style = 0x7f13036c;

  public static final int mbridge_reward_theme = 0x7f13036d;

  public static final int mbridge_transparent_common_activity_style = 0x7f13036e;

  public static final int mbridge_transparent_theme = 0x7f13036f;
}
