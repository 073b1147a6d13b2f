/*
 * Wraps the view model's clearing of the selected payment card as a Kotlin Function0, so UI code
 * can drop the card choice on the bound instance.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to RebookCheckoutViewModel.clearSelectedPaymentCard.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x9 extends FunctionReferenceImpl implements Function0 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x9(Object receiver) {
        super(0, receiver, RebookCheckoutViewModel.class, "clearSelectedPaymentCard", "clearSelectedPaymentCard()V", 0);
    }

    @Override
    public Object invoke() {
        // Unit is returned because Function0 must produce a value while the target returns void.
        invokeReceiver();
        return Unit.INSTANCE;
    }

    public final void invokeReceiver() {
        ((RebookCheckoutViewModel) this.receiver).clearSelectedPaymentCard();
    }
}
