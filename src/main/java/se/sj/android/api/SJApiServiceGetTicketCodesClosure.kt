/*
 * Binds a cart token and the owning API service, then requests ticket codes from the orders API
 * for that cart and this device.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.TicketBarcodes

internal class SJApiServiceGetTicketCodesClosure(
        private val cartToken: String,
        private val apiService: SJApiService
) : (SJApiService.OrdersApi) -> SingleSource<out Result<TicketBarcodes>> {
    override fun invoke(service: SJApiService.OrdersApi): SingleSource<out Result<TicketBarcodes>> {
        // The device id is read each time this runs, not at construction, so the current value is
        // sent.
        val deviceId = apiService.mDeviceId.get()
        return service.getTicketCodes(cartToken, deviceId)
    }
}
