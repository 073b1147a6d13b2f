package com.melsanor.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setUseSwishPhoneNumber].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x5(
        receiver: Any?,
) : FunctionReferenceImpl(
        1, receiver, PurchaseTravelPassCheckoutViewModel::class.java, "setUseSwishPhoneNumber",
        "setUseSwishPhoneNumber(Z)V", 0,
), (Boolean) -> Unit {
    /**
     * Arity 1 and the "(Z)V" descriptor must stay in step with this Boolean parameter if the
     * target's signature changes.
     */
    override fun invoke(p0: Boolean) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setUseSwishPhoneNumber(p0)
    }
}
