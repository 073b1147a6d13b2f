/*
 * Adapts a seat request to a function over the transports API: invoking it spreads the parameter's
 * seven values into getTransportSeats and returns that call's single.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.TransportSeats
import se.sj.android.api.parameters.TransportSeatsParameter

internal class SJApiServiceGetTransportSeatsClosure(private val parameter: TransportSeatsParameter) :
    Function1<SJApiService.TransportsApi, SingleSource<Result<TransportSeats>>> {
    override fun invoke(api: SJApiService.TransportsApi): SingleSource<Result<TransportSeats>> {
        // Only the arrival location's id is sent, not the location object itself.
        return api.getTransportSeats(
            parameter.transportToken,
            parameter.carriageId,
            parameter.consumerCategories,
            parameter.arrivalLocation.id,
            parameter.classType,
            parameter.characteristic,
            parameter.orientation
        )
    }
}
