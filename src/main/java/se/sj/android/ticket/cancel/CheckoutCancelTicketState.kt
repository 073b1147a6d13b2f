/*
 * Checkout-side cancellation state. It exposes the disruption flag, passenger ids and cancellable
 * ticket, holds mutable refunds, and receives the cancelled ticket or an error result through
 * nullable setters.
 */
package se.sj.android.ticket.cancel

import se.sj.android.checkout.state.CheckoutState
import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.ticket.cancel.checkout.repository.CancelledTicket

interface CheckoutCancelTicketState : CheckoutState {
    val hasDisruption: Boolean
    val passengerIds: List<String>
    val cancellableTicket: CancellableTicket?

    var checkoutRefunds: CheckoutRefunds?

    fun setCancelledTicket(data: CancelledTicket?)
    fun setCancelTicketErrorResult(data: CancelTicketErrorResult?)
}
