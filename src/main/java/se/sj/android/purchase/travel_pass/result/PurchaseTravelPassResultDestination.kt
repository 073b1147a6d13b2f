// Stand-in: the result and result-error destinations, which this package lacked (routes as the activity registers them).
package se.sj.android.purchase.travel_pass.result

import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

object PurchaseTravelPassResultDestination {
    const val route = "purchase/travelpass/result"

    /**
     * Pops the flow back to [popUpToRoute] inclusively before pushing the result, so leaving the
     * result screen does not return into the finished purchase.
     */
    fun navigateToPurchaseTravelPassResultScreen(navController: NavController, popUpToRoute: String) {
        navController.navigate(route) {
            popUpTo(popUpToRoute) { inclusive = true }
        }
    }
}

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
