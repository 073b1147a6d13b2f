/*
 * Requests journey prices like the two-token closure, but also limits the request by a list of
 * traveller indices.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIJourneyPrices

internal class SJApiServiceGetJourneyPricesClosure2(
        val pricingToken: String,
        val journeyToken: String,
        val travellerFilterIndex: List<Int>
) : (SJApiService.TravelsApi) -> SingleSource<out Result<SJAPIJourneyPrices>> {
    /**
     * travellerFilterIndex is the only argument that differs from
     * SJApiServiceGetJourneyPricesClosure.
     */
    override fun invoke(api: SJApiService.TravelsApi) = api.getJourneyPrices(pricingToken, journeyToken, travellerFilterIndex)
}
