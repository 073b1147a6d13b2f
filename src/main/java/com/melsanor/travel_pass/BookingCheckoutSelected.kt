/*
 * Stores the chosen booking in the activity's shared state, then moves the navigation graph into
 * checkout.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavHostController

import se.sj.android.checkout.CheckoutGraphDestination
import se.sj.android.fagus.model.booking.Booking

internal class BookingCheckoutSelected(
    private val activity: PurchaseTravelPassActivity,
    private val navController: NavHostController,
) : (Booking) -> Unit {
    override fun invoke(value: Booking) = with(activity.state) {
        // Set before navigating, because the checkout route is given this same state object.
        booking = value
        CheckoutGraphDestination.navigate(navController)
    }
}
