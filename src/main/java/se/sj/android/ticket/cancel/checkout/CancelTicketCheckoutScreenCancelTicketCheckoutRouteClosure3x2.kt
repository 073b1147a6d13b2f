package se.sj.android.ticket.cancel.checkout

/** Bound reference to [CancelTicketCheckoutViewModel.setTermsAccepted]. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutRouteClosure3x2(private val receiver: Any) :
    (Boolean) -> Unit {
    /**
     * The single Boolean parameter is passed through unchanged.
     */
    override fun invoke(termsAccepted: Boolean) {
        (receiver as CancelTicketCheckoutViewModel).setTermsAccepted(termsAccepted)
    }
}
