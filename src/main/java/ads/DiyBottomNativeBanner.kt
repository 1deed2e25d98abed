package ads

/**
 * Placement for "diy_bottom_native_banner".
 */
object DiyBottomNativeBanner : BaseNativeBanner("diy_bottom_native_banner")
