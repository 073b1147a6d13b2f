/*
 * Exposes the view model's Swish phone number setter as a Kotlin Function1 of String, so text
 * input can push each entered number to the bound instance.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to RebookCheckoutViewModel.setSwishPhoneNumber.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x3 extends FunctionReferenceImpl implements Function1 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x3(Object receiver) {
        super(1, receiver, RebookCheckoutViewModel.class, "setSwishPhoneNumber", "setSwishPhoneNumber(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object str) {
        // The cast accepts null, rejects other types with ClassCastException, and the void target
        // forces Unit as the result.
        invoke((String) str);
        return Unit.INSTANCE;
    }

    public final void invoke(String phoneNumber) {
        ((RebookCheckoutViewModel) this.receiver).setSwishPhoneNumber(phoneNumber);
    }
}
