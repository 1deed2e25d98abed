package ads

/**
 * Placement for "detail_bottom_native_banner".
 */
object DetailBottomNativeBanner : BaseNativeBanner("detail_bottom_native_banner")
