/*
 * Handles a completed purchase: it saves the booking to shared state, logs it to analytics, then
 * opens the result screen.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavHostController

import com.melsanor.travel_pass.result.PurchaseTravelPassResultDestination

import se.sj.android.fagus.model.booking.Booking

internal class BookingPurchased(
    private val activity: PurchaseTravelPassActivity,
    private val navController: NavHostController,
) : (Booking) -> Unit {
    override fun invoke(value: Booking) {
        // Stored first, so state already holds the purchased booking when the result screen is
        // reached.
        activity.state.booking = value
        activity.analytics.logTravelPassPurchase(value)
        PurchaseTravelPassResultDestination.navigateToPurchaseTravelPassResultScreen(navController)
    }
}
