/*
 * Defines the price-details route string and a NavController extension that navigates to it.
 */
package com.melsanor.travel_pass.price_details

import androidx.navigation.NavController

object TravelPassPriceDetailsDestination {
    const val route = "purchase/travelPass/checkout/priceDetails"

    fun NavController.navigateToPriceDetails() {
        this.navigate(route = TravelPassPriceDetailsDestination.route)
    }
}
