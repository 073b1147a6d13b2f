/*
 * Holds a pricing token and a journey token and, when applied to the travels API, requests the
 * prices for that journey.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIJourneyPrices

internal class SJApiServiceGetJourneyPricesClosure(
        val pricingToken: String,
        val journeyToken: String
) : (SJApiService.TravelsApi) -> SingleSource<out Result<SJAPIJourneyPrices>> {
    override fun invoke(service: SJApiService.TravelsApi) = service.getJourneyPrices(pricingToken, journeyToken)
}
