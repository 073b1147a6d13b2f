// Written for the build: the banner details route of YearCardActivity's nav graph, as its navigation closures use it.
package se.sj.android.features.yearcard

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import io.ktor.http.encodeURLParameter

object InfoBannerDetailsDestination {
    const val ARG_DETAILS = "details"

    const val route = "year_card/info_banner_details?$ARG_DETAILS={$ARG_DETAILS}"

    fun arguments(): List<NamedNavArgument> = listOf(
        navArgument(ARG_DETAILS) {
            type = NavType.StringType
        },
    )

    fun navigate(navController: NavController, details: String) {
        navController.navigate("year_card/info_banner_details?$ARG_DETAILS=${details.encodeURLParameter()}")
    }
}
