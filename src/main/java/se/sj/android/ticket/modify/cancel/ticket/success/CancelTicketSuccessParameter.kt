/*
 * Parcelable data handed to the success fragment. The type is expected to equal TYPE_TRAVEL or
 * TYPE_DISCOUNT to pick the message.
 */
package se.sj.android.ticket.modify.cancel.ticket.success

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelTicketSuccessParameter(
    val cancelReference: String?,
    val bookingNumber: String? = null,
    val repayAmount: Double? = null,
    val type: String,
) : Parcelable {
    companion object {
        val TYPE_TRAVEL = "travel"
        val TYPE_DISCOUNT = "discount"
    }
}
