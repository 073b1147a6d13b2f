/*
 * Sends a checkout failure to the error result screen. It keeps the whole error in shared state
 * and passes only its booking number as the navigation argument.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavHostController

import com.melsanor.travel_pass.result.PurchaseTravelPassResultErrorDestination

import se.sj.android.checkout.state.CheckoutErrorResult

internal class CheckoutErrorNavigation(
    private val activity: PurchaseTravelPassActivity,
    private val navController: NavHostController,
) : (CheckoutErrorResult) -> Unit {
    override fun invoke(value: CheckoutErrorResult) {
        // Saved so the parts of the error other than the booking number remain reachable after
        // navigation.
        activity.state.checkoutErrorResult = value
        PurchaseTravelPassResultErrorDestination.navigateToPurchaseTravelPassResultErrorScreen(navController, value.bookingNumber)
    }
}
