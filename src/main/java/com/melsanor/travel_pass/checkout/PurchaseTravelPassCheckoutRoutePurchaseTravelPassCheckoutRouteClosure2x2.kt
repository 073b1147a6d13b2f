package com.melsanor.travel_pass.checkout

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.setCustomerPhoneNumber].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x2(
        receiver: Any?,
) : FunctionReferenceImpl(
        1, receiver, PurchaseTravelPassCheckoutViewModel::class.java, "setCustomerPhoneNumber",
        "setCustomerPhoneNumber(Ljava/lang/String;)V", 0,
), (String) -> Unit {
    /**
     * The phone number string is passed on unchanged; any trimming or validation is left to the
     * view model method.
     */
    override fun invoke(p0: String) {
        (receiver as PurchaseTravelPassCheckoutViewModel).setCustomerPhoneNumber(p0)
    }
}
