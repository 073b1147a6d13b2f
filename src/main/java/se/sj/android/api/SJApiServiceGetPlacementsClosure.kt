/*
 * Returns the travels API placements request unchanged, typed by inference, and its
 * PlacementResponse is the input type that SJApiServiceGetPlacementsClosure2 maps to a list.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.PlacementResponse

/**
 * Fetches the placements for the pricing token.
 */
internal class SJApiServiceGetPlacementsClosure(private val pricingToken: String) :
    (SJApiService.TravelsApi) -> SingleSource<out Result<PlacementResponse>> {
    override fun invoke(service: SJApiService.TravelsApi) = service.getPlacements(pricingToken)
}
