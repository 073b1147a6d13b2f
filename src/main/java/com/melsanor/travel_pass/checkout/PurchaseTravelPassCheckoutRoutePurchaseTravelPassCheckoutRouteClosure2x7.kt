package com.melsanor.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.checkout].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x7(
        receiver: Any?,
) : FunctionReferenceImpl(
        0, receiver, PurchaseTravelPassCheckoutViewModel::class.java, "checkout",
        "checkout()V", 0,
), () -> Unit {
    /**
     * Arity 0 matches the empty parameter list; the reference invokes checkout on the bound
     * receiver each time it is called.
     */
    override fun invoke() {
        (receiver as PurchaseTravelPassCheckoutViewModel).checkout()
    }
}
