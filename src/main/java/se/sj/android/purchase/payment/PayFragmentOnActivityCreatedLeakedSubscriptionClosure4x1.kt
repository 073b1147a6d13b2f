/*
 * Extracts the redirect HttpUrl from a regular payment confirmation's confirmation URLs.
 */
package se.sj.android.purchase.payment

import okhttp3.HttpUrl
import se.sj.android.api.objects.RegularPaymentConfirmation

internal object PayFragmentOnActivityCreatedLeakedSubscriptionClosure4x1 : (RegularPaymentConfirmation) -> HttpUrl {
    override fun invoke(confirmation: RegularPaymentConfirmation): HttpUrl {
        // The !! makes a missing redirect URL throw NullPointerException instead of returning
        // null.
        val redirectUrl = confirmation.paymentConfirmationUrls.redirectUrl!!
        return redirectUrl
    }
}
