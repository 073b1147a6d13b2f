package se.sj.android.download_travel_pass.result_screen

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

object DownloadTravelPassResultDestination {
    const val ARG_TRAVEL_PASS_ID = "travelPassId"
    const val route = "travelPass/download/result?$ARG_TRAVEL_PASS_ID={$ARG_TRAVEL_PASS_ID}"

    val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_TRAVEL_PASS_ID) {
            type = NavType.StringType
            nullable = false
        },
    )

    /**
     * The travel pass id is put into the query as it is, so it must not hold & or =.
     */
    fun navigate(navController: NavController, travelPassId: String) {
        navController.navigate("travelPass/download/result?$ARG_TRAVEL_PASS_ID=$travelPassId")
    }
}
