/*
 * Maps a journey list to true when it has at least one journey and to false when it is empty.
 */
package se.sj.android.ticket.mvp

import se.sj.android.journey.models.SimpleJourney

internal object TicketsListModelImplHasUsedTicketsClosure2x1 : (List<SimpleJourney>) -> Boolean {
    override fun invoke(journeys: List<SimpleJourney>): Boolean {
        return journeys.isNotEmpty()
    }
}
