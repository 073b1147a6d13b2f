/*
 * Wraps the view model's payment-method fetch as a no-argument Kotlin Function0, so UI code can
 * request payment methods from the bound instance with a plain lambda.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to RebookCheckoutViewModel.fetchPaymentMethods.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x7 extends FunctionReferenceImpl implements Function0 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x7(Object receiver) {
        // The descriptor "()V" marks the target as taking no arguments and returning void, which
        // matches the arity of 0.
        super(0, receiver, RebookCheckoutViewModel.class, "fetchPaymentMethods", "fetchPaymentMethods()V", 0);
    }

    @Override
    public Object invoke() {
        invokeReceiver();
        return Unit.INSTANCE;
    }

    public final void invokeReceiver() {
        ((RebookCheckoutViewModel) this.receiver).fetchPaymentMethods();
    }
}
