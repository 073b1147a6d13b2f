/*
 * Converts a booking result into a payment info request after saving the cart token and reporting
 * occupied seats to the view.
 */
package se.sj.android.purchase2.checkout

import io.reactivex.SingleSource
import java.util.concurrent.atomic.AtomicReference
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo

internal class CheckoutPresenterImplStartBookingProcessForSjAppClosure2(
        val cartTokenRef: AtomicReference<String?>,
        val presenter: CheckoutPresenterImpl,
        val hasPerformedBookingRef: AtomicReference<Boolean?>,
        val model: CheckoutModel
) : (CheckoutModelImpl.BookingResult) -> SingleSource<out PaymentInfo> {

    override fun invoke(result: CheckoutModelImpl.BookingResult): SingleSource<out PaymentInfo> {
        cartTokenRef.set(result.cartToken)
        presenter.view.setOccupiedSeats(result.throwables)
        // Any error ends the call with only the first error thrown, while the token and seat
        // display set above stay in place.
        if (result.throwables.any()) throw result.throwables.values.first().throwable
        hasPerformedBookingRef.set(true)
        presenter.deviations = result.deviations
        // When the cart token is null here, the !! operator throws.
        return model.createPaymentInfo(result.cartToken!!)
    }
}
