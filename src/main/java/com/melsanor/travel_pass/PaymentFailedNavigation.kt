/*
 * Runs when a payment succeeded but the booking failed. It returns the user to the search
 * destination through navigateAndPopUpInclusive.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavHostController

import com.melsanor.travel_pass.search.SearchTravelPassDestination

import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed

internal class PaymentFailedNavigation(private val navController: NavHostController) : (MultiOperatorPaymentSuccessButBookingFailed) -> Unit {
    /**
     * The failure value is never read, so every such failure takes the same route.
     */
    override fun invoke(value: MultiOperatorPaymentSuccessButBookingFailed) = SearchTravelPassDestination.navigateAndPopUpInclusive(navController)
}
