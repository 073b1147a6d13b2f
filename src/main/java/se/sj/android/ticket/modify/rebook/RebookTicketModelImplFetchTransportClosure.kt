package se.sj.android.ticket.modify.rebook

import se.sj.android.api.objects.Transport
import se.sj.android.purchase.journey.seatmap.isValid

/** Checks whether a transport is valid according to SeatmapUtils */
object RebookTicketModelImplFetchTransportClosure : (Transport) -> Boolean {
    /**
     * Used as a filter, so transports failing SeatmapUtils.isValid are dropped.
     */
    override fun invoke(transport: Transport): Boolean = transport.isValid()
}
