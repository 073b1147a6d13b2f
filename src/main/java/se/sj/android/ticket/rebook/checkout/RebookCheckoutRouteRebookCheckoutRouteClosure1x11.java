/*
 * Wraps the view model's reset of the add-voucher state as a no-argument Kotlin Function0, so UI
 * code can trigger the reset on the bound instance through a plain lambda.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to RebookCheckoutViewModel.resetAddVoucherState.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x11 extends FunctionReferenceImpl implements Function0 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x11(Object receiver) {
        super(0, receiver, RebookCheckoutViewModel.class, "resetAddVoucherState", "resetAddVoucherState()V", 0);
    }

    @Override
    public Object invoke() {
        // Function0 must return a value, and the target returns void, so Unit stands in as the
        // result.
        invokeReceiver();
        return Unit.INSTANCE;
    }

    public final void invokeReceiver() {
        ((RebookCheckoutViewModel) this.receiver).resetAddVoucherState();
    }
}
