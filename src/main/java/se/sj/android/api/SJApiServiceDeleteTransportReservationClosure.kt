/*
 * Deletes one transport reservation, identified by reservation id under a transport token, through
 * the transports API; the Void result has no body.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result

internal class SJApiServiceDeleteTransportReservationClosure(
        private val transportToken: String,
        private val reservationId: String
) : Function1<SJApiService.TransportsApi, SingleSource<out Result<Void>>> {

    override fun invoke(service: SJApiService.TransportsApi): SingleSource<out Result<Void>> = service.deleteTransportReservation(transportToken, reservationId)
}
