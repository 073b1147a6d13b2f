/*
 * Wraps fetched blocked seats in a present Optional, so that a successful fetch can be told apart
 * from an empty result.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.TransportBlockedSeats

internal object JourneyRepositoryImplGetBlockedSeatsClosure : (TransportBlockedSeats) -> Optional<TransportBlockedSeats> {
	override fun invoke(blockedSeats: TransportBlockedSeats): Optional<TransportBlockedSeats> = Optional.Present(blockedSeats)
}
