/*
 * Describes the info banner details screen's navigation route, whose details text travels as a
 * string query argument, and navigates there with that text URL-encoded.
 */
package se.sj.android.purchase.search

import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import io.ktor.http.encodeURLParameter

object InfoBannerDetailsDestination {
    const val ARG_DETAILS = "details"

    const val route = "purchase/ticket/search/info_banner_details?details={details}"

    fun arguments() = listOf(
        navArgument(ARG_DETAILS) {
            type = NavType.StringType
        }
    )

    fun navigate(navController: NavController, details: String) {
        // Encoding stops characters such as & or = in the details from breaking the query string.
        navController.navigate("purchase/ticket/search/info_banner_details?details=${details.encodeURLParameter()}")
    }
}
