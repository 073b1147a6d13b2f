/*
 * Reports a failed blocked-seats fetch through ErrorUtils.onRxError, formatting the message with
 * the transport parameter of the affected segment.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils
import se.sj.android.api.parameters.TransportParameter

internal class JourneyRepositoryImplGetBlockedSeatsClosure2(
	private val parameter: TransportParameter,
) : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
		ErrorUtils.onRxError(e, "Failed to fetch blocked seats for segment %s", parameter)
	}
}
