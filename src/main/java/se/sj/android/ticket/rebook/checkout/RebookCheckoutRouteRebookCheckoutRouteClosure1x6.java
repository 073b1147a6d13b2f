/*
 * Exposes the view model's terms-accepted setter as a Kotlin Function1 taking a boolean, so a
 * checkbox in the UI can report its state to the bound instance.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to RebookCheckoutViewModel.setTermsAccepted.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x6 extends FunctionReferenceImpl implements Function1 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x6(Object receiver) {
        super(1, receiver, RebookCheckoutViewModel.class, "setTermsAccepted", "setTermsAccepted(Z)V", 0);
    }

    @Override
    public Object invoke(Object bool) {
        // Unboxing means that a null argument throws NullPointerException, and that any
        // non-Boolean argument throws ClassCastException.
        invoke(((Boolean) bool).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean termsAccepted) {
        ((RebookCheckoutViewModel) this.receiver).setTermsAccepted(termsAccepted);
    }
}
