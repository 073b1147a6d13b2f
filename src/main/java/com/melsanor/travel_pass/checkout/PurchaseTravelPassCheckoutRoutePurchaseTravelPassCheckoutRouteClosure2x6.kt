package com.melsanor.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setSwishPhoneNumber].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x6(
        receiver: Any?,
) : FunctionReferenceImpl(
        1, receiver, PurchaseTravelPassCheckoutViewModel::class.java, "setSwishPhoneNumber",
        "setSwishPhoneNumber(Ljava/lang/String;)V", 0,
), (String) -> Unit {
    /**
     * The cast runs on every invocation, so a wrongly typed receiver fails only when the Swish
     * number is first set.
     */
    override fun invoke(p0: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setSwishPhoneNumber(p0)
    }
}
