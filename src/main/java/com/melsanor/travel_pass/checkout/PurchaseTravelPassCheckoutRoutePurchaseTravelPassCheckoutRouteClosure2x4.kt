/*
 * Exposes setSelectedPaymentMethod as a callback taking a PaymentMethod, so the caller needs no
 * typed reference to the view model.
 */
package com.melsanor.travel_pass.checkout

import se.sj.android.checkout.repository.PaymentMethod

/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setSelectedPaymentMethod].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x4(private val receiver: Any?) : (PaymentMethod) -> Unit {
    override fun invoke(paymentMethod: PaymentMethod) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setSelectedPaymentMethod(paymentMethod)
    }
}
