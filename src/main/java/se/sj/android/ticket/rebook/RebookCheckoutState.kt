/*
 * Extends the shared checkout state with refund details, which may be null, and with the
 * disruption flag.
 */
package se.sj.android.ticket.rebook

import se.sj.android.checkout.state.CheckoutState
import se.sj.android.fagus.model.booking.CheckoutRefunds

interface RebookCheckoutState : CheckoutState {

    val checkoutRefunds: CheckoutRefunds?

    fun setCheckoutRefund(refund: CheckoutRefunds)

    val hasDisruption: Boolean
}
