/*
 * Holds a discount search token and start date and, when applied to the discounts API, requests
 * discount prices from that date.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import org.threeten.bp.LocalDate
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIDiscountPrices

internal class SJApiServiceGetDiscountPricesClosure(
    val discountSearchToken: String,
    val startDate: LocalDate
) : (SJApiService.DiscountsApi) -> SingleSource<out Result<SJAPIDiscountPrices>> {
    /**
     * startDate is sent as the ISO yyyy-MM-dd text produced by LocalDate.toString.
     */
    override fun invoke(service: SJApiService.DiscountsApi) =
            service.getDiscountPrices(discountSearchToken, startDate.toString())
}
