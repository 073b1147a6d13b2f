/*
 * List item carrying the selected weekdays; any two weekday items count as the same row, whatever
 * their sets.
 */
package se.sj.android.traffic.subscriptions.details

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import java.time.DayOfWeek

data class WeekdaySelectionItem(val weekdays: ImmutableEnumSet<DayOfWeek>) : RouteSubscriptionDetailsAdapterItem() {
    override val itemViewType: RouteSubscriptionItemViewType
        get() = RouteSubscriptionItemViewType.WeekdaySelection

    override fun isSameItem(other: RouteSubscriptionDetailsAdapterItem): Boolean {
        return other is WeekdaySelectionItem
    }
}
