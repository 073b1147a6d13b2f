/*
 * Bundles a discount-booking parameter into a function that, given the discounts API, creates the
 * discount booking and returns its Result-wrapped single without further processing.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.SJAPIDiscountBooking
import se.sj.android.api.parameters.BookDiscountParameter

internal class SJApiServiceCreateDiscountBookingClosure(
        private val discountBookingParameter: BookDiscountParameter
) : Function1<SJApiService.DiscountsApi, SingleSource<out Result<SJAPIDiscountBooking>>> {

    override fun invoke(service: SJApiService.DiscountsApi): SingleSource<out Result<SJAPIDiscountBooking>> = service.createDiscountBooking(discountBookingParameter)
}
