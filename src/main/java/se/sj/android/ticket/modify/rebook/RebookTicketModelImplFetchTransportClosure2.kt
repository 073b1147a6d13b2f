package se.sj.android.ticket.modify.rebook

import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.objects.Transport

/**
 * Combines transport with blocked seats data into a pair.
 * Returns empty if the transport is not present.
 */
object RebookTicketModelImplFetchTransportClosure2 :
    (Pair<Optional<Transport>, TransportBlockedSeats>) -> Optional<Pair<Transport, TransportBlockedSeats>> {
    /**
     * Only a Present transport yields a pair; blocked seats alone never produce a value.
     */
    override fun invoke(pair: Pair<Optional<Transport>, TransportBlockedSeats>): Optional<Pair<Transport, TransportBlockedSeats>> {
        val (optionalTransport, blockedSeats) = pair
        // Any non-Present optional, not just Empty, maps to Empty.
        return when (optionalTransport) {
            is Optional.Present -> Optional.Present(Pair(optionalTransport.value, blockedSeats))
            else -> Optional.Empty
        }
    }
}
