/*
 * Reports a failure while observing the seatmap train through ErrorUtils.onRxError, naming the
 * transport parameter of the segment concerned.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils
import se.sj.android.api.parameters.TransportParameter

internal class JourneyRepositoryImplGetSeatmapTrainClosure(
	private val parameter: TransportParameter,
) : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
		ErrorUtils.onRxError(e, "Failed to observe seatmap train for segment %s", parameter)
	}
}
