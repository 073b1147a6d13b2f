package com.melsanor.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setTermsAccepted].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x9(
        receiver: Any?,
) : FunctionReferenceImpl(
        1, receiver, PurchaseTravelPassCheckoutViewModel::class.java, "setTermsAccepted",
        "setTermsAccepted(Z)V", 0,
), (Boolean) -> Unit {
    /**
     * The Boolean is forwarded unchanged, so both accepting and withdrawing acceptance go through
     * this one reference.
     */
    override fun invoke(p0: Boolean) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setTermsAccepted(p0)
    }
}
