/*
 * Serializable navigation destination object for the purchase overview, plus a navigation helper.
 */
package se.sj.android.purchase.overview

import androidx.navigation.NavController
import kotlinx.serialization.Serializable

@Serializable
data object Overview {
    fun navigatePopUpToOverviewInclusive(navController: NavController) {
        navController.navigate(Overview) {
            // Pops the existing Overview entry and everything above it, so Overview is never
            // stacked twice.
            popUpTo(Overview) {
                inclusive = true
            }
        }
    }
}
