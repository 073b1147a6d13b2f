package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to setSelectedPaymentMethod. The descriptor names PaymentMethod by its full
 * package path, so renaming or moving it requires updating this string.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x4(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "setSelectedPaymentMethod",
        "setSelectedPaymentMethod(Lse/sj/android/fagus/model/booking/PaymentMethod;)V",
        0
    ),
    (PaymentMethod) -> Unit {
    /**
     * The method is forwarded unchanged. A receiver of the wrong type throws ClassCastException on
     * invoke.
     */
    override fun invoke(p1: PaymentMethod) {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).setSelectedPaymentMethod(p1)
    }
}
