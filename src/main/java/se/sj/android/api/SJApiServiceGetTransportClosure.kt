/*
 * Turns one transport parameter into a call on the transports API: invoking it reads the
 * parameter's four fields and returns the single from getTransport, whose retrofit Result carries
 * network and HTTP failures instead of raising them as stream errors.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPITransport
import se.sj.android.api.parameters.TransportParameter

internal class SJApiServiceGetTransportClosure(private val parameter: TransportParameter) :
    Function1<SJApiService.TransportsApi, SingleSource<Result<SJAPITransport>>> {
    override fun invoke(api: SJApiService.TransportsApi): SingleSource<Result<SJAPITransport>> {
        val trainNumber = parameter.transportId()
        val departureLocationId = parameter.departureLocationId()
        // The departure time goes out as text in the service's shared transport date format.
        val departureDate = SJApiService.TRANSPORTS_DATE_FORMATTER.format(parameter.departureTime())
        val producer = parameter.producer()
        return api.getTransport(trainNumber, departureLocationId, departureDate, producer)
    }
}
