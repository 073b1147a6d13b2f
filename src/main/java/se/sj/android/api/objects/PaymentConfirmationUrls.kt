/*
 * Holds an optional redirect URL for payment confirmation, which may be null.
 */
package se.sj.android.api.objects

import okhttp3.HttpUrl

data class PaymentConfirmationUrls(val redirectUrl: HttpUrl?)
