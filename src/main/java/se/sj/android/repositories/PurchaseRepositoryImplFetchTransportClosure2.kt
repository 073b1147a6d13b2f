/*
 * Turns a pair of an optional transport and its blocked seats into an optional pair. The result is
 * present only when the transport is present. An empty transport makes the whole result empty, and
 * the blocked seats are dropped.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

import se.sj.android.api.TransportBlockedSeats
import se.sj.android.api.objects.Transport

internal object PurchaseRepositoryImplFetchTransportClosure2 :
    Function1<Pair<Optional<Transport>, TransportBlockedSeats>, Optional<Pair<Transport, TransportBlockedSeats>>> {
    override fun invoke(
        p: Pair<Optional<Transport>, TransportBlockedSeats>
    ): Optional<Pair<Transport, TransportBlockedSeats>> {
        val (transportOptional, blockedSeats) = p
        when (transportOptional) {
            is Optional.Present -> {
                return Optional.Present(value = Pair(transportOptional.value!!, blockedSeats))
            }
            else -> {
                return Optional.Empty
            }
        }
    }
}
