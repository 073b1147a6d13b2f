/*
 * Builds a booking-deadline state stream from reference data by creating a monitor for its
 * post-departure deadline and observing it against the departure time held here.
 */
package se.sj.android.purchase2

import io.reactivex.ObservableSource
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.TravelReferenceData

internal class PurchaseJourneyModelImplObserveBookingDeadlineClosure(
		private val departureTime: LocalDateTime
) : (@Suppress("ParameterName") (TravelReferenceData) -> ObservableSource<out BookingDeadlineState>) {
	override fun invoke(referenceData: TravelReferenceData): ObservableSource<out BookingDeadlineState> =
			BookingDeadlineMonitor(referenceData.postDepartureBookingDeadline)
					.observeBookingDeadlineState(departureTime)
}
