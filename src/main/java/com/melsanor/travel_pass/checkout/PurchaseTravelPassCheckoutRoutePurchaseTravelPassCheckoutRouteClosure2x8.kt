package com.melsanor.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.clearException].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x8(
        receiver: Any?,
) : FunctionReferenceImpl(
        0, receiver, PurchaseTravelPassCheckoutViewModel::class.java, "clearException",
        "clearException()V", 0,
), () -> Unit {
    /**
     * Takes no arguments; equality between references relies on the same receiver, name and
     * descriptor passed to the superclass.
     */
    override fun invoke() {
        (receiver as PurchaseTravelPassCheckoutViewModel).clearException()
    }
}
