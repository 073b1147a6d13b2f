/*
 * Read-only view of the cancellation outcome: the cancelled ticket, the refunds, the error result
 * and whether there was a disruption.
 */
package se.sj.android.ticket.cancel

import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.ticket.cancel.checkout.repository.CancelledTicket

interface CancelTicketResultState {
    val cancelledTicket: CancelledTicket?
    val checkoutRefunds: CheckoutRefunds?
    val cancelTicketErrorResult: CancelTicketErrorResult

    val hasDisruption: Boolean
}
