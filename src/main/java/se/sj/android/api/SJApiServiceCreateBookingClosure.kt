/*
 * Wraps a booking parameter in a function over the travels API; invoke forwards it unchanged to
 * createBooking and returns that single, with failures carried inside the Retrofit Result.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIJourneyBooking
import se.sj.android.api.parameters.BookingParameter

internal class SJApiServiceCreateBookingClosure(
        private val bookingParameter: BookingParameter
) : Function1<SJApiService.TravelsApi, SingleSource<out Result<SJAPIJourneyBooking>>> {

    override fun invoke(service: SJApiService.TravelsApi): SingleSource<out Result<SJAPIJourneyBooking>> = service.createBooking(bookingParameter)
}
