package se.sj.android.ticket.cancel.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [CancelTicketCheckoutViewModel.clearException]. */
internal class CancelTicketCheckoutScreenCancelTicketCheckoutRouteClosure3x3(receiver: Any) :
    FunctionReferenceImpl(0, receiver, CancelTicketCheckoutViewModel::class.java, "clearException", "clearException()V", 0), () -> Unit {
    /**
     * Takes no arguments; the receiver cast fails at call time if given another type.
     */
    override fun invoke() {
        (this.receiver as CancelTicketCheckoutViewModel).clearException()
    }
}
