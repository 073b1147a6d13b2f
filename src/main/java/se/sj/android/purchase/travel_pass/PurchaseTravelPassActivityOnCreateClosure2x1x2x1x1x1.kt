package se.sj.android.purchase.travel_pass

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PurchaseTravelPassActivity.finish].
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x1(boundReceiver: Any?) : Function0<Unit>, FunctionReferenceImpl(0, boundReceiver, PurchaseTravelPassActivity::class.java, "finish", "finish()V", 0) {
    /**
     * The receiver is cast on every call, so a receiver that is not a PurchaseTravelPassActivity
     * fails here with a ClassCastException rather than at construction.
     */
    override fun invoke() {
        (receiver as PurchaseTravelPassActivity).finish()
    }
}
