/*
 * Exposes the view model's toggle for using a Swish phone number as a Kotlin Function1 taking a
 * boolean, so a switch in the UI can drive the bound instance directly.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to RebookCheckoutViewModel.setUseSwishPhoneNumber.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x2 extends FunctionReferenceImpl implements Function1 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x2(Object receiver) {
        super(1, receiver, RebookCheckoutViewModel.class, "setUseSwishPhoneNumber", "setUseSwishPhoneNumber(Z)V", 0);
    }

    @Override
    public Object invoke(Object bool) {
        // The boxed argument is unboxed here, so a null value throws NullPointerException and any
        // non-Boolean throws ClassCastException.
        invoke(((Boolean) bool).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean useSwishPhoneNumber) {
        ((RebookCheckoutViewModel) this.receiver).setUseSwishPhoneNumber(useSwishPhoneNumber);
    }
}
