/*
 * Exposes the view model's update of the selected payment card as a Kotlin Function1 of
 * PaymentToken, so a card picker can pass the chosen token to the bound instance.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.sj.android.fagus.model.shared.PaymentToken;

// Bound reference to RebookCheckoutViewModel.updateSelectedPaymentCard.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x8 extends FunctionReferenceImpl implements Function1 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x8(Object receiver) {
        // The descriptor names PaymentToken as the single parameter and void as the return type,
        // which matches the arity of 1 and the typed invoke below.
        super(1, receiver, RebookCheckoutViewModel.class, "updateSelectedPaymentCard", "updateSelectedPaymentCard(Lse/sj/android/fagus/model/shared/PaymentToken;)V", 0);
    }

    @Override
    public Object invoke(Object paymentToken) {
        // A non-PaymentToken argument throws ClassCastException, while null passes the cast.
        invoke((PaymentToken) paymentToken);
        return Unit.INSTANCE;
    }

    public final void invoke(PaymentToken card) {
        ((RebookCheckoutViewModel) this.receiver).updateSelectedPaymentCard(card);
    }
}
