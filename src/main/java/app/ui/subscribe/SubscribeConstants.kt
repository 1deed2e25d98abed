/*
 * Holds four fixed subscription SKU strings as one read-only list.
 */
package app.ui.subscribe

object SubscribeConstants {
    val subscriptionSkus = listOf(
        "app_full_sub_weekly",
        "app_full_sub_monthly",
        "app_full_sub_yearly",
        "app_sub_remove_ads_yearly",
    )
}
