/*
 * Singleton BaseNativeBanner for oid "spin_page_native", with no overrides.
 */
package ads

object SpinPageNative : BaseNativeBanner("spin_page_native")
