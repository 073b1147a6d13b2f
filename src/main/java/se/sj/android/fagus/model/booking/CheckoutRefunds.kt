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
         * Preview covering every payment method, with points currency for the prio-points refund.
         */
        fun preview() =
            CheckoutRefunds(
                totalFee = "1337",
                refunds =
                    listOf(
                        Refund.preview(method = RefundPaymentMethod.SWISH),
                        Refund.preview(method = RefundPaymentMethod.COMP_INVOICE),
                        Refund.preview(method = RefundPaymentMethod.PRIVATE_INVOICE),
                        Refund.preview(method = RefundPaymentMethod.TRAVEL_ACCOUNT),
                        Refund.preview(method = RefundPaymentMethod.VOUCHER),
                        Refund.preview(
                            currency = RefundCurrency.Points,
                            method = RefundPaymentMethod.SJ_PRIO_POINTS,
                        ),
                        Refund.preview(method = RefundPaymentMethod.UNKNOWN),
                    ),
            )
    }
}
