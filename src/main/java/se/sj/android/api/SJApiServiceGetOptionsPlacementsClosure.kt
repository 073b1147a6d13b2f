/*
 * Binds a price token, and applying it to the travels API returns the options placements request
 * for that token, with its type inferred from the service call.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.OptionsPlacements

internal class SJApiServiceGetOptionsPlacementsClosure(private val priceToken: String) :
    (SJApiService.TravelsApi) -> SingleSource<out Result<OptionsPlacements>> {
    override fun invoke(service: SJApiService.TravelsApi) = service.getOptionsPlacements(priceToken)
}
