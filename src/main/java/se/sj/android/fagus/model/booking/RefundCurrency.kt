/*
 * Sealed choice of refund unit: money carrying a Currency, or points with no data.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcelable
import java.util.Currency
import kotlinx.parcelize.Parcelize

sealed class RefundCurrency : Parcelable {

    @Parcelize
    data class Money(val currency: Currency) : RefundCurrency()

    @Parcelize
    object Points : RefundCurrency()

}
