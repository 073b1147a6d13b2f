/*
 * Adapts a view model held as Any into a no-argument callback that clears its exception.
 */
package se.sj.android.ticket.cancel.checkout

/** Bound reference to [CancelTicketCheckoutViewModel.clearException]. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutRouteClosure3x3(private val receiver: Any) :
    () -> Unit {
    /**
     * The cast throws ClassCastException when the receiver has any other type.
     */
    override fun invoke() {
        (receiver as CancelTicketCheckoutViewModel).clearException()
    }
}
