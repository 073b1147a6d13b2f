/*
 * Holds a change-departure parameter and, when invoked with the travels API, starts the request
 * that creates a changed-departure booking, emitted as a Result-wrapped single.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIJourneyBooking
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureParameter

internal class SJApiServiceChangeDepartureClosure(
        private val parameter: ChangeDepartureParameter
) : Function1<SJApiService.TravelsApi, SingleSource<out Result<SJAPIJourneyBooking>>> {
    override fun invoke(service: SJApiService.TravelsApi): SingleSource<out Result<SJAPIJourneyBooking>> = service.createChangeDeparture(parameter)
}
