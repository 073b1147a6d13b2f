/*
 * Binds a price token, and applying it to the travels API returns that token's options request,
 * with the return type inferred from getOptions.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIOptions

internal class SJApiServiceGetOptionsClosure(private val priceToken: String) :
    (SJApiService.TravelsApi) -> SingleSource<out Result<SJAPIOptions>> {
    override fun invoke(service: SJApiService.TravelsApi) = service.getOptions(priceToken)
}
