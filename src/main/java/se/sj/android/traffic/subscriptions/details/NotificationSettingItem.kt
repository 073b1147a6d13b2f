/*
 * Holds the notification switch state for one list row.
 */
package se.sj.android.traffic.subscriptions.details

data class NotificationSettingItem(
    val isSet: Boolean,
) : RouteSubscriptionDetailsAdapterItem() {

    override val itemViewType = RouteSubscriptionItemViewType.NotificationSetting
    /**
     * Matches any other setting item regardless of isSet.
     */
    override fun isSameItem(other: RouteSubscriptionDetailsAdapterItem) = other is NotificationSettingItem

}
