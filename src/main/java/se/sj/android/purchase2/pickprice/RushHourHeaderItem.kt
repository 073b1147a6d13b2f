/*
 * Rush-hour header row item. isSameItem compares only rushHour, so a changed banner keeps the same
 * item identity while data-class equality still differs.
 */
package se.sj.android.purchase2.pickprice

import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.purchase2.timetable.RushHour

data class RushHourHeaderItem(
    val rushHour: RushHour,
    val rushHourBanner: RushHourBanner?,
) : PickJourneyPriceAdapterItem() {

    override val itemViewType = PickJourneyPriceViewType.RushHourHeader

    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is RushHourHeaderItem && rushHour == other.rushHour
}
