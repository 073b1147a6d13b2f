package com.melsanor.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setTravelAccountReference].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x12(
        receiver: Any?,
) : FunctionReferenceImpl(
        1, receiver, PurchaseTravelPassCheckoutViewModel::class.java, "setTravelAccountReference",
        "setTravelAccountReference(Ljava/lang/String;)V", 0,
), (String) -> Unit {
    /**
     * Arity 1 in the constructor must match this single String parameter; the descriptor string
     * must match the target's JVM signature for reflection and equality.
     */
    override fun invoke(p0: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setTravelAccountReference(p0)
    }
}
