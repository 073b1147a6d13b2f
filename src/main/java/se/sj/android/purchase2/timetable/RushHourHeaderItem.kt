/*
 * Timetable list row for a rush-hour header with an optional banner.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.persistence.realtime.nodes.RushHourBanner

data class RushHourHeaderItem(
    val rushHour: RushHour,
    val rushHourBanner: RushHourBanner?,
) : PurchaseTimetableAdapterItem() {
    override val itemViewType = PurchaseTimetableViewType.RushHourHeader

    /**
     * Identity is the rush hour's id alone and ignores the banner, so a changed banner still
     * counts as the same item.
     */
    override fun isSameItem(other: PurchaseTimetableAdapterItem) = other is RushHourHeaderItem &&
        other.rushHour.id == rushHour.id
}
