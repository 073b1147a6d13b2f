/*
 * Defers a transport reservation: invoke hands the transport token and reservation parameter to
 * the transports API and returns the Result-wrapped TransportReservation single.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.TransportReservation
import se.sj.android.api.objects.TransportReservationParameter

internal class SJApiServiceCreateTransportReservationClosure(
        private val transportToken: String,
        private val parameter: TransportReservationParameter
) : Function1<SJApiService.TransportsApi, SingleSource<out Result<TransportReservation>>> {

    override fun invoke(service: SJApiService.TransportsApi): SingleSource<out Result<TransportReservation>> = service.createTransportReservation(transportToken, parameter)
}
