package ads

/**
 * Placement for "diy_success_page_native".
 */
object DiySuccessPageNative : NativeAdSlot("diy_success_page_native")
