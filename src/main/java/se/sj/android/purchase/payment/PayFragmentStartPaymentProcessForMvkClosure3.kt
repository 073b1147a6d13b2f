/*
 * Maps a regular payment confirmation to its PaymentConfirmationUrls, so later steps such as the
 * redirect extractor work on the URLs alone.
 */
package se.sj.android.purchase.payment

import se.sj.android.api.objects.PaymentConfirmationUrls
import se.sj.android.api.objects.RegularPaymentConfirmation

internal object PayFragmentStartPaymentProcessForMvkClosure3 : (RegularPaymentConfirmation) -> PaymentConfirmationUrls {
    override fun invoke(confirmation: RegularPaymentConfirmation): PaymentConfirmationUrls =
        confirmation.paymentConfirmationUrls
}
