/*
 * Section header row; headers match only when their string resource is equal, so several can
 * coexist in one list.
 */
package se.sj.android.traffic.subscriptions.details

import androidx.annotation.StringRes

data class HeaderItem(@StringRes val stringRes: Int) : RouteSubscriptionDetailsAdapterItem() {
    override fun isSameItem(other: RouteSubscriptionDetailsAdapterItem) = other is HeaderItem && stringRes == other.stringRes

    override val itemViewType = RouteSubscriptionItemViewType.Header
}
