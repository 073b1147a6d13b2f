package se.sj.android.ticket.cancel.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [CancelTicketCheckoutViewModel.setTermsAccepted]. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutRouteClosure3x2(receiver: Any) :
    FunctionReferenceImpl(1, receiver, CancelTicketCheckoutViewModel::class.java, "setTermsAccepted", "setTermsAccepted(Z)V", 0),
    (Boolean) -> Unit {
    /**
     * Arity 1 in the super call matches this single Boolean parameter; it is passed through
     * unchanged.
     */
    override fun invoke(termsAccepted: Boolean) {
        (this.receiver as CancelTicketCheckoutViewModel).setTermsAccepted(termsAccepted)
    }
}
