/*
 * Ticket list entry for one journey, wrapping a TicketJourneyOverview whose orderId and journeyId
 * it exposes. Segments, the optional customer-service and itmButtonItem entries and both info
 * flags are mutable and default to empty or off.
 */
package se.sj.android.ticket.list

import se.sj.android.ticket.ItmButtonItem
import se.sj.android.util.DiffUtilItem

class TicketItem(val journeyOverview: TicketJourneyOverview) : JourneySpecificItem() {
    override val orderId: String get() = journeyOverview.orderId
    override val journeyId: String get() = journeyOverview.journeyId
    var customerServiceItem: CustomerServiceItem? = null
    var itmButtonItem: ItmButtonItem? = null
    var segments = listOf<TicketSegment>()
    var showOtherOperatorInfo = false
    var showResPlusInfo = false

    /**
     * Identity depends only on the journey overview, so rows keep their identity when segments or
     * flags change.
     */
    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is TicketItem
                && this.journeyOverview.isSameItem(other.journeyOverview)
    }

    override fun hasSameContents(other: DiffUtilItem): Boolean {
        return this == other
    }
}
