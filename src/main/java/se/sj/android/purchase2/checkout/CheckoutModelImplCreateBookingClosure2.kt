/*
 * Function that hands a list of PriceInfoWithToken to createBookingResult on the held receiver and
 * returns its Single of BookingResult.
 */
package se.sj.android.purchase2.checkout

import io.reactivex.Single

internal class CheckoutModelImplCreateBookingClosure2(private val receiver: Any?) :
        Function1<List<CheckoutModelImpl.PriceInfoWithToken>, Single<CheckoutModelImpl.BookingResult>> {
    override fun invoke(priceInfo: List<CheckoutModelImpl.PriceInfoWithToken>): Single<CheckoutModelImpl.BookingResult> {
        // The receiver is kept as Any? and cast only here, so a wrong or null receiver throws on
        // invoke, not at construction.
        return (receiver as CheckoutModelImpl).createBookingResult(priceInfo)
    }
}
