package com.melsanor.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.fetchPaymentMethods].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x11(
        receiver: Any?,
) : FunctionReferenceImpl(
        0, receiver, PurchaseTravelPassCheckoutViewModel::class.java, "fetchPaymentMethods",
        "fetchPaymentMethods()V", 0,
), () -> Unit {
    /**
     * The receiver is typed Any? and cast on each call, so a receiver that is not a
     * PurchaseTravelPassCheckoutViewModel throws ClassCastException here, not at construction.
     */
    override fun invoke() {
        (receiver as PurchaseTravelPassCheckoutViewModel).fetchPaymentMethods()
    }
}
