/*
 * Wraps a list of the same Refund type that RefundDetails renders.
 */
package se.sj.android.ticket.cancel.confirmation.ui

import se.sj.andorid.ticket.shared.repository.Refund

data class RefundDetailsState(
    val refunds: List<Refund>
)
