/*
 * Finds the first segment, across all given journeys, that contains the stored ticket number, and
 * wraps it in an Optional that is empty when nothing matches.
 */
package se.sj.android.ticket.mvp

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.toOptional
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.SimpleSegment

internal class TicketsListModelImplFindSegmentForTicketClosure(
    private val ticketNumber: String,
) :
    (List<SimpleJourney>) -> Optional<SimpleSegment> {

    override fun invoke(simpleJourneys: List<SimpleJourney>): Optional<SimpleSegment> {
        // Journeys are searched in list order and segments in order within each journey, so an
        // empty journey list gives an empty result.
        return simpleJourneys
            .flatMap { it.segments }
            .firstOrNull { it.containsTicket(ticketNumber) }
            .let { Optional.ofNullable(it) }
    }
}
