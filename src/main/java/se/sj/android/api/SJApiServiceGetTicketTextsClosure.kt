/*
 * Binds a cart token and, given the orders API, requests the ticket texts for that cart, returning
 * the Result-wrapped single source as is.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.TicketTexts

internal class SJApiServiceGetTicketTextsClosure(private val cartToken: String) :
        (SJApiService.OrdersApi) -> SingleSource<out Result<TicketTexts>> {
    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<TicketTexts>> {
        return service.getTicketTexts(cartToken)
    }
}
