/*
 * Reads the redirect URL from PaymentConfirmationUrls, returning null when absent rather than
 * throwing.
 */
package se.sj.android.purchase.payment

import okhttp3.HttpUrl
import se.sj.android.api.objects.PaymentConfirmationUrls

internal object PayFragmentStartPaymentProcessForMvkClosure4 : (PaymentConfirmationUrls) -> HttpUrl? {
    override fun invoke(urls: PaymentConfirmationUrls): HttpUrl? = urls.redirectUrl
}
