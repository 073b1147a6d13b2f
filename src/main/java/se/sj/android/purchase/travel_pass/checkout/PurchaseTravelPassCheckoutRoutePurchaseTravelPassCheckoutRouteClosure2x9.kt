package se.sj.android.purchase.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * Bound reference to setTermsAccepted. "(Z)V" matches its single Boolean parameter, and the arity
 * is 1.
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x9(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PurchaseTravelPassCheckoutViewModel::class.java,
        "setTermsAccepted",
        "setTermsAccepted(Z)V",
        0
    ), (Boolean) -> Unit {
    /**
     * The flag is forwarded as given. The cast fails if the receiver is not the view model.
     */
    override fun invoke(p1: Boolean) {
        (this.receiver as PurchaseTravelPassCheckoutViewModel).setTermsAccepted(p1)
    }
}
