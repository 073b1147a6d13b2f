/*
 * Parcelable pair of a nullable payment method and a nullable selected payment-token id.
 */
package se.sj.android.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.model.booking.PaymentMethod

@Parcelize
public data class SelectedPaymentMethod(val value: PaymentMethod?, val selectedPaymentTokenId: String?) :
        Parcelable
