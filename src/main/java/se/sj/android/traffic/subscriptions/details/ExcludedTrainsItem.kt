/*
 * Row carrying the set of excluded trains as strings; any two instances count as the same item,
 * differing only in content.
 */
package se.sj.android.traffic.subscriptions.details

import se.sj.android.collect.ImmutableArraySet

data class ExcludedTrainsItem(
        val excludedTrains: ImmutableArraySet<String>
) : RouteSubscriptionDetailsAdapterItem() {
    override fun isSameItem(other: RouteSubscriptionDetailsAdapterItem) = other is ExcludedTrainsItem

    override val itemViewType = RouteSubscriptionItemViewType.ExcludedTrains
}
