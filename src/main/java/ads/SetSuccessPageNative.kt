/*
 * Singleton NativeAdSlot for oid "set_success_page_native", with no overrides.
 */
package ads

object SetSuccessPageNative : NativeAdSlot("set_success_page_native")
