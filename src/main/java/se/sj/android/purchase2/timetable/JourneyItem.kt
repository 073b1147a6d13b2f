/*
 * Wraps one timetable journey with its prices and display settings as one adapter row, choosing
 * the row's view type from its section.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.purchase2.ui.TimetableJourneyWithPrices

data class JourneyItem(
    val journeyWithPrices: TimetableJourneyWithPrices,
    val dividerFlags: Int,
    val haveChildInLap: Boolean,
    val hasDeparted: Boolean,
    val standardColumnName: String,
    val standardPlusColumnName: String?,
    val comfortColumnName: String,
    val isInRushHourSection: Boolean
) : PurchaseTimetableAdapterItem() {
    private val isRushHour: Boolean get() = journeyWithPrices.journey.rushHour != null
    /**
     * Depends only on the section flag, not on whether the journey itself has rush-hour data.
     */
    override val itemViewType = when {
        isInRushHourSection -> PurchaseTimetableViewType.RushHourJourney
        else -> PurchaseTimetableViewType.Journey
    }

    /**
     * Rows match by journey id alone, so changed prices or flags update the same row rather than
     * replacing it.
     */
    override fun isSameItem(other: PurchaseTimetableAdapterItem) = other is JourneyItem
                                                                   && other.journeyWithPrices.journey.id == this.journeyWithPrices.journey.id
}
