/*
 * Pairs the held PaymentInfo with a flag that is true only when the Optional holds true, so an
 * empty Optional or false gives false.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.common.util.Optional
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo

internal class CheckoutPresenterImplStartBookingProcessForSjAppClosure3x1(private val paymentInfo: PaymentInfo) : (Optional<Boolean>) -> Pair<PaymentInfo, Boolean> {
    override fun invoke(isSecure: Optional<Boolean>) = paymentInfo to (isSecure.value == true)
}
