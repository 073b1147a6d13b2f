/*
 * Adapts the view model's payment-method setter to the Kotlin Function1 type, so UI code that
 * holds only a one-argument lambda can pass a chosen PaymentMethod to the bound view model.
 */
package se.sj.android.ticket.rebook.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import se.sj.android.fagus.model.booking.PaymentMethod;

// Bound reference to RebookCheckoutViewModel.setSelectedPaymentMethod.
final class RebookCheckoutRouteRebookCheckoutRouteClosure1x1 extends FunctionReferenceImpl implements Function1 {
    RebookCheckoutRouteRebookCheckoutRouteClosure1x1(Object receiver) {
        // Arity 1, the bound receiver, the owner class, the name and the JVM descriptor identify
        // the target method for equality and reflection on this reference.
        super(1, receiver, RebookCheckoutViewModel.class, "setSelectedPaymentMethod", "setSelectedPaymentMethod(Lse/sj/android/fagus/model/booking/PaymentMethod;)V", 0);
    }

    @Override
    public Object invoke(Object paymentMethod) {
        // The cast accepts null but throws ClassCastException for any other type.
        invoke((PaymentMethod) paymentMethod);
        return Unit.INSTANCE;
    }

    public final void invoke(PaymentMethod paymentMethod) {
        ((RebookCheckoutViewModel) this.receiver).setSelectedPaymentMethod(paymentMethod);
    }
}
