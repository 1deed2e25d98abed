package ads

/**
 * Placement for "designer_native_banner".
 */
object DesignerNativeBanner : BaseNativeBanner("designer_native_banner")
