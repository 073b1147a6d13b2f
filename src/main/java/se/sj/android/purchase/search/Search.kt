/*
 * Serializable route; navigating to it pops the back stack through the topmost Search entry,
 * removing that entry too, so the new one replaces it.
 */
package se.sj.android.purchase.search

import androidx.navigation.NavController
import kotlinx.serialization.Serializable

@Serializable
object Search {
    fun navigateAndPopUpInclusive(navController: NavController) {
        navController.navigate(Search) {
            popUpTo(Search) { inclusive = true }
        }
    }
}
