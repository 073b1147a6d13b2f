/*
 * Adapts an untyped receiver into a two-argument callback that passes a passenger id and its
 * Boolean, in that order, to updateShouldEarnPrioPoints.
 */
package com.melsanor.travel_pass.checkout


/**
 * Bound reference to [PurchaseTravelPassCheckoutViewModel.updateShouldEarnPrioPoints].
 */
internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x13(private val receiver: Any?) : (String, Boolean) -> Unit {
    override fun invoke(passengerId: String, shouldEarnPrioPoints: Boolean) {
        (receiver as PurchaseTravelPassCheckoutViewModel).updateShouldEarnPrioPoints(passengerId, shouldEarnPrioPoints)
    }
}
