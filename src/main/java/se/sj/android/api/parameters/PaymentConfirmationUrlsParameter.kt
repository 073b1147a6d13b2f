/*
 * Holds the success and error URLs for a payment confirmation, parcelled with HttpUrl values
 * written through SjParceler.
 */
package se.sj.android.api.parameters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import okhttp3.HttpUrl
import se.sj.android.util.SjParceler

@Parcelize
@TypeParceler<HttpUrl, SjParceler>
data class PaymentConfirmationUrlsParameter(
	val successUrl: HttpUrl,
	val errorUrl: HttpUrl,
) : Parcelable
