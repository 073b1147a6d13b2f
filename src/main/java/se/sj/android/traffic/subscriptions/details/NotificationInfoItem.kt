/*
 * Stateless singleton entry for the notifications info row.
 */
package se.sj.android.traffic.subscriptions.details

object NotificationInfoItem : RouteSubscriptionDetailsAdapterItem() {
    override val itemViewType = RouteSubscriptionItemViewType.NotificationInfo
    /**
     * Identity suffices: only one instance exists.
     */
    override fun isSameItem(other: RouteSubscriptionDetailsAdapterItem) = other === NotificationInfoItem
}
