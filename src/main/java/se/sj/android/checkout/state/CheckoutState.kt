/*
 * Contract for shared checkout state: a mutable booking whose setter has the JVM name
 * updateBooking, a nullable payment-method result flow, an optional expiry and an error setter.
 */
package se.sj.android.checkout.state

import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.PaymentMethod

interface CheckoutState {
    @Suppress("INAPPLICABLE_JVM_NAME") @set:JvmName("updateBooking") var booking: Booking
    val paymentMethods: MutableStateFlow<Result<List<PaymentMethod>>?>
    val expiresAt: LocalDateTime?

    fun setCheckoutErrorResult(checkoutErrorResult: CheckoutErrorResult?)
}
