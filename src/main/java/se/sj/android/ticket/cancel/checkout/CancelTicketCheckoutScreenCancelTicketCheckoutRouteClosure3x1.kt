package se.sj.android.ticket.cancel.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [CancelTicketCheckoutViewModel.checkout]. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutRouteClosure3x1(receiver: Any) :
    FunctionReferenceImpl(0, receiver, CancelTicketCheckoutViewModel::class.java, "checkout", "checkout()V", 0), () -> Unit {
    /**
     * The receiver is cast on every call, so a receiver that is not a
     * CancelTicketCheckoutViewModel fails here with ClassCastException.
     */
    override fun invoke() {
        (this.receiver as CancelTicketCheckoutViewModel).checkout()
    }
}
