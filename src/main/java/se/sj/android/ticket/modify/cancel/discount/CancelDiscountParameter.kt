/*
 * Parcelable holder for the ticket number whose discount is canceled.
 */
package se.sj.android.ticket.modify.cancel.discount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelDiscountParameter(
    val ticketNumber: String,
) : Parcelable
