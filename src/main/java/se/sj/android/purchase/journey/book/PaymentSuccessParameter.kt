/*
 * Bundles the outcome of a payment as a Parcelable value: the new order id, plus, for a modified
 * order, the old id, modification data and leftover amounts.
 */
package se.sj.android.purchase.journey.book

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter

@Parcelize
data class PaymentSuccessParameter(
    val newOrderId: String,
    val oldOrderId: String? = null,
    val modifyData: BaseModifyOrderParameter? = null,
    val creditAmount: Double? = null,
    val remaningVoucherAmount: Double? = null,
    val localTrafficTicketPurchase: Boolean = false
) : Parcelable
