/*
 * Holds the route string for the corporate agreement picker and navigates to it with no arguments.
 */
package se.sj.android.purchase.search.pick_corporate_agreement

import androidx.navigation.NavController

object PickCorporateAgreementDestination {
    const val route = "search/pickCorporateAgreement"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
