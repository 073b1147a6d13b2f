/*
 * Supplies the checkout graph's main screen. It pairs the graph's contract with the activity's
 * shared state, so the checkout route sees the booking stored earlier.
 */
package com.melsanor.travel_pass

import androidx.compose.runtime.Composable

import com.melsanor.travel_pass.checkout.PurchaseTravelPassCheckoutRoute

import se.sj.android.checkout.CheckoutGraphContract

internal class CheckoutRouteContent(
    private val activity: PurchaseTravelPassActivity,
) : @Composable (CheckoutGraphContract) -> Unit {
    /**
     * The function type is composable, so this runs only inside composition.
     */
    @Composable
    override fun invoke(contract: CheckoutGraphContract) {
        PurchaseTravelPassCheckoutRoute(
            checkoutState = activity.state,
            contract = contract,
        )
    }
}
