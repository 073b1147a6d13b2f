/*
 * Holds one journey's id, stops, amenities and disclaimers as a summary row, built directly from a
 * timetable journey or from its parts.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.purchase2.ui.TimetableJourney

data class JourneySummaryItem(
    val journeyId: String,
    val stops: ImmutableList<String>,
    val amenities: ImmutableEnumSet<TimetableJourney.Amenity>,
    val disclaimers: ImmutableEnumSet<TimetableJourney.Disclaimer>
) : PurchaseTimetableAdapterItem() {
    override val itemViewType = PurchaseTimetableViewType.JourneySummary

    /**
     * Copies only the four summary fields from the journey, so later journey changes outside these
     * do not affect this row.
     */
    constructor(journey: TimetableJourney) : this(
        journey.id,
        journey.stops,
        journey.amenities,
        journey.disclaimers
    )

    /**
     * Two summaries count as the same row when their journey ids are equal.
     */
    override fun isSameItem(other: PurchaseTimetableAdapterItem) = other is JourneySummaryItem
                                                                   && other.journeyId == this.journeyId
}
