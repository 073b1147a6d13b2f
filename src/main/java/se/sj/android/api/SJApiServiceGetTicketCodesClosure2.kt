/*
 * Works like the two-argument ticket codes request, but also sends a list of ticket numbers and a
 * flag for switching mobile device.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.TicketBarcodes

internal class SJApiServiceGetTicketCodesClosure2(
        private val cartToken: String,
        private val apiService: SJApiService,
        private val ticketNumber: List<String>,
        private val allowedToSwitchMobileDevice: Boolean
) : (SJApiService.OrdersApi) -> SingleSource<out Result<TicketBarcodes>> {
    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<TicketBarcodes>> {
        // The device id is read from the service when this runs, so each call sends whatever value
        // it holds at that moment.
        val deviceId = apiService.mDeviceId.get()
        return service.getTicketCodes(cartToken, deviceId, ticketNumber, allowedToSwitchMobileDevice)
    }
}
