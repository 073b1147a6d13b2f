/*
 * Parcelable arguments for the rebook success screen, holding the order id, an optional phone and
 * whether the confirmation is sent by email or SMS.
 */
package se.sj.android.purchase2.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MvkRebookSuccessParameter(
    val phone: String?,
    val distribution: Distribution,
    val orderId: String
) : Parcelable {

    enum class Distribution {
        EMAIL,
        SMS
    }
}
