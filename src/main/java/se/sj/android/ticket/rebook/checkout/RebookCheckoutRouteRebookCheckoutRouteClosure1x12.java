/*
 * Exposes the view model's voucher removal as a Kotlin Function1 of String, so UI code can pass
 * the code of the voucher to drop straight to the bound instance.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to RebookCheckoutViewModel.removeVoucher.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x12 extends FunctionReferenceImpl implements Function1 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x12(Object receiver) {
        super(1, receiver, RebookCheckoutViewModel.class, "removeVoucher", "removeVoucher(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object str) {
        // Any non-String argument throws ClassCastException here, and Unit is returned because the
        // target returns void.
        invoke((String) str);
        return Unit.INSTANCE;
    }

    public final void invoke(String voucherCode) {
        ((RebookCheckoutViewModel) this.receiver).removeVoucher(voucherCode);
    }
}
