// The result error destination of the travel pass flow: its route, its nullable booking number argument and the navigation to it.
package com.melsanor.travel_pass.result

import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

object PurchaseTravelPassResultErrorDestination {
    const val ARG_BOOKING_NUMBER = "bookingNumber"
    const val route = "purchase/travelpass/resultError?$ARG_BOOKING_NUMBER={$ARG_BOOKING_NUMBER}"

    val arguments = listOf(
        navArgument(ARG_BOOKING_NUMBER) {
            type = NavType.StringType
            nullable = true
        },
    )

    fun navigateToPurchaseTravelPassResultErrorScreen(navController: NavController, bookingNumber: String?) {
        navController.navigate("purchase/travelpass/resultError?$ARG_BOOKING_NUMBER=$bookingNumber")
    }
}
