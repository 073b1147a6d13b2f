/*
 * Wraps the view model's checkout call as a no-argument Kotlin Function0, so a UI action can start
 * checkout on the bound instance.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to RebookCheckoutViewModel.checkout.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x4 extends FunctionReferenceImpl implements Function0 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x4(Object receiver) {
        // Arity 0 and the descriptor "()V" describe the target as a method that takes no arguments
        // and returns void.
        super(0, receiver, RebookCheckoutViewModel.class, "checkout", "checkout()V", 0);
    }

    @Override
    public Object invoke() {
        invokeReceiver();
        return Unit.INSTANCE;
    }

    public final void invokeReceiver() {
        ((RebookCheckoutViewModel) this.receiver).checkout();
    }
}
