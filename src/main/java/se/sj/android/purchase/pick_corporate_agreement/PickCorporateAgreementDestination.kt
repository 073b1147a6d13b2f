/*
 * Holds the route string for the corporate agreement picker and navigates to it by that route.
 */
package se.sj.android.purchase.pick_corporate_agreement

import androidx.navigation.NavController

object PickCorporateAgreementDestination {
  const val route: String = "search/pickCorporateAgreement"
  fun navigate(navController: NavController) {
    navController.navigate(route)
  }
}
