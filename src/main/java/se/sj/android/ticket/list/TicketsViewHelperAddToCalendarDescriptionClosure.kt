package se.sj.android.ticket.list

import se.sj.android.journey.models.SimpleSegment

// Matches segments that have no placements
internal object TicketsViewHelperAddToCalendarDescriptionClosure : (SimpleSegment) -> Boolean {
    /**
     * Used as a predicate over segments; true only when the placements list is empty.
     */
    override fun invoke(segment: SimpleSegment): Boolean = segment.placements.isEmpty()
}
