/*
 * Holds the navigation route string for the corporate agreement picker and navigates a given
 * NavController to it.
 */
package com.melsanor.travel_pass.pick_corporate_agreement

import androidx.navigation.NavController

object PickCorporateAgreementDestination {
    const val route = "purchase/travelpass/search/pickCorporateAgreement"

    fun navigate(navController: NavController) {
        navController.navigate(route)
    }
}
