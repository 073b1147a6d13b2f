/*
 * Exposes the view model's voucher-adding call as a Kotlin Function1 of String, so a caller that
 * holds only a lambda can submit a voucher code to the bound instance.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to RebookCheckoutViewModel.addVoucher.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x10 extends FunctionReferenceImpl implements Function1 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x10(Object receiver) {
        super(1, receiver, RebookCheckoutViewModel.class, "addVoucher", "addVoucher(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object str) {
        // The cast lets null through but throws ClassCastException for any other non-String value.
        invoke((String) str);
        return Unit.INSTANCE;
    }

    public final void invoke(String code) {
        ((RebookCheckoutViewModel) this.receiver).addVoucher(code);
    }
}
