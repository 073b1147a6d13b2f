/*
 * Enumerates the two flows that the purchase analytics can be reporting for.
 */
package se.sj.android.purchase.common.analytics

enum class AnalyticsFlow {
    PurchaseJourney,
    Rebook,
}
