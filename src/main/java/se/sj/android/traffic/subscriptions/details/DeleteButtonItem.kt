/*
 * Singleton delete-button row; identity comparison is enough since only one instance exists.
 */
package se.sj.android.traffic.subscriptions.details

object DeleteButtonItem : RouteSubscriptionDetailsAdapterItem() {
    override fun isSameItem(other: RouteSubscriptionDetailsAdapterItem) = other === this

    override val itemViewType = RouteSubscriptionItemViewType.DeleteButton
}
