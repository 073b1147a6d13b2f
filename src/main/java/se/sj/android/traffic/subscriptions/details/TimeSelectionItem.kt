/*
 * List item holding one chosen time and whether it is the start or end time; that type both
 * selects the row view type and decides item identity.
 */
package se.sj.android.traffic.subscriptions.details

import java.time.LocalTime

data class TimeSelectionItem(val selectedTime: LocalTime, val selectionType: RouteSubscriptionDetailsPresenter.TimeSelectionType) : RouteSubscriptionDetailsAdapterItem() {
    /**
     * Two time items are the same row when their types match, so a changed start time still
     * matches the earlier start item.
     */
    override fun isSameItem(other: RouteSubscriptionDetailsAdapterItem): Boolean {
        return other is TimeSelectionItem && selectionType === other.selectionType
    }

    override val itemViewType: RouteSubscriptionItemViewType
        get() = getItemViewType(selectionType)

    /**
     * START maps to StartTimeSelection and END to EndTimeSelection; a new enum value must be added
     * here to compile.
     */
    private fun getItemViewType(selectionType: RouteSubscriptionDetailsPresenter.TimeSelectionType): RouteSubscriptionItemViewType {
        return when (selectionType) {
            RouteSubscriptionDetailsPresenter.TimeSelectionType.START -> RouteSubscriptionItemViewType.StartTimeSelection
            RouteSubscriptionDetailsPresenter.TimeSelectionType.END -> RouteSubscriptionItemViewType.EndTimeSelection
        }
    }

}
