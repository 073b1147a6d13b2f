/*
 * Adapts a view model held as Any into a no-argument callback that starts its checkout.
 */
package se.sj.android.ticket.cancel.checkout

/** Bound reference to [CancelTicketCheckoutViewModel.checkout]. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutRouteClosure3x1(private val receiver: Any) :
    () -> Unit {
    /**
     * The cast throws ClassCastException if the receiver is not a CancelTicketCheckoutViewModel.
     */
    override fun invoke() {
        (receiver as CancelTicketCheckoutViewModel).checkout()
    }
}
