/*
 * Defines the purchase result route string and a NavController extension that navigates to it.
 */
package com.melsanor.travel_pass.result

import androidx.navigation.NavController

object PurchaseTravelPassResultDestination {
	const val route = "purchase/travelpass/result"

	fun NavController.navigateToPurchaseTravelPassResultScreen() {
		navigate(route = PurchaseTravelPassResultDestination.route)
	}
}
