/*
 * Top or bottom edge row of a ticket, keyed by a date and a flag passed to JourneySpecificItem. In
 * diffs it is matched by journey and by its top flag.
 */
package se.sj.android.purchase.journey.main

import org.threeten.bp.LocalDate
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase.JourneyDetails
import se.sj.android.util.DiffUtilItem

class TicketEdge : JourneySpecificItem {
    val top: Boolean

    constructor(details: JourneyDetails, top: Boolean) : super(details.date, details.isOutbound) {
        this.top = top
    }

    /**
     * The epoch-day round trip builds a threetenbp LocalDate from the actual departure date.
     */
    constructor(journey: SimpleJourney, top: Boolean) : super(LocalDate.ofEpochDay(journey.departure.time.actual.toLocalDate().toEpochDay()), top) {
        this.top = top
    }

    constructor(date: LocalDate, top: Boolean) : super(date, top) {
        this.top = top
    }

    override fun isSameItem(other: DiffUtilItem) =
        other is TicketEdge
            && isSameJourney(other)
            && top == other.top

    /**
     * Edges have no content beyond identity, so any matched pair counts as unchanged.
     */
    override fun hasSameContents(other: DiffUtilItem) = true
}
