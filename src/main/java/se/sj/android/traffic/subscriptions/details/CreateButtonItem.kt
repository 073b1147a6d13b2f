/*
 * Create-button row whose flag selects the update or create label; any two instances count as the
 * same item.
 */
package se.sj.android.traffic.subscriptions.details

data class CreateButtonItem(val subscriptionExists: Boolean) : RouteSubscriptionDetailsAdapterItem() {
    override fun isSameItem(other: RouteSubscriptionDetailsAdapterItem) = other is CreateButtonItem

    override val itemViewType = RouteSubscriptionItemViewType.CreateButton
}
