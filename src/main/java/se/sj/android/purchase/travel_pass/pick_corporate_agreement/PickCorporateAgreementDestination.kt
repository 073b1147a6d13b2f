/*
 * Holds the route string for picking a corporate agreement and a helper that navigates to it.
 */
package se.sj.android.purchase.travel_pass.pick_corporate_agreement

import androidx.navigation.NavController

object PickCorporateAgreementDestination {
    const val route = "purchase/travelpass/search/pickCorporateAgreement"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
