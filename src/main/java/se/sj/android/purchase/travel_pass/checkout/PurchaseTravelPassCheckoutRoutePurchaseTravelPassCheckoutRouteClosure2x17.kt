package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to updateSelectedPaymentCard. The descriptor names PaymentToken by its full
 * package path, so moving that class requires updating this string.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x17(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "updateSelectedPaymentCard",
        "updateSelectedPaymentCard(Lse/sj/android/fagus/model/shared/PaymentToken;)V",
        0
    ),
    (PaymentToken) -> Unit {
    /**
     * The token is passed straight through. The cast throws if the bound receiver is not a
     * PurchaseTravelPassCheckoutViewModel.
     */
    override fun invoke(p1: PaymentToken) {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).updateSelectedPaymentCard(p1)
    }
}
