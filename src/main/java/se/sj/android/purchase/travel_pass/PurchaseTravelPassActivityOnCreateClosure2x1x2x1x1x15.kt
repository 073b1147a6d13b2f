package se.sj.android.purchase.travel_pass

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PurchaseTravelPassActivity.finish].
 */
internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x15(boundReceiver: Any?) : Function0<Unit>, FunctionReferenceImpl(0, boundReceiver, PurchaseTravelPassActivity::class.java, "finish", "finish()V", 0) {
    /**
     * The receiver is cast on every call, so the bound receiver must be a
     * PurchaseTravelPassActivity or invoking throws.
     */
    override fun invoke() {
        (receiver as PurchaseTravelPassActivity).finish()
    }
}
