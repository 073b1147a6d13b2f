/*
 * Singleton list item for the show-departures row; since only one instance exists, sameness is an
 * identity check.
 */
package se.sj.android.traffic.subscriptions.details

object ShowDeparturesItem : RouteSubscriptionDetailsAdapterItem() {
    override fun isSameItem(other: RouteSubscriptionDetailsAdapterItem): Boolean {
        return other === ShowDeparturesItem
    }

    override val itemViewType: RouteSubscriptionItemViewType
        get() = RouteSubscriptionItemViewType.ShowDepartures
}
