/*
 * Groups a checkout's refunds with an optional total fee into one parcelable value, and supplies a
 * sample instance that spans seven refund payment methods.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutRefunds(
    val totalFee: String?,
    val refunds: List<Refund>,
) : Parcelable {
    companion object {
        /**
         * Builds one refund per listed payment method; only the points refund sets the Points
         * currency, while the others keep whatever currency Refund.preview defaults to.
         */
        fun preview() =
            CheckoutRefunds(
                totalFee = "1337",
                refunds =
                    listOf(
                        Refund.preview(paymentMethod = RefundPaymentMethod.SWISH),
                        Refund.preview(paymentMethod = RefundPaymentMethod.COMP_INVOICE),
                        Refund.preview(paymentMethod = RefundPaymentMethod.PRIVATE_INVOICE),
                        Refund.preview(paymentMethod = RefundPaymentMethod.TRAVEL_ACCOUNT),
                        Refund.preview(paymentMethod = RefundPaymentMethod.VOUCHER),
                        Refund.preview(
                            currency = RefundCurrency.Points,
                            paymentMethod = RefundPaymentMethod.SJ_PRIO_POINTS,
                        ),
                        Refund.preview(paymentMethod = RefundPaymentMethod.UNKNOWN),
                    ),
            )
    }
}
