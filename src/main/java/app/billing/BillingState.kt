package app.billing

/**
 * Where the current purchase flow stands; BillingDataSource.billingState holds it.
 */
enum class BillingState { Initial, Loading, Purchased, Cancelled, Error }
