/*
 * Defines the station picker's route pattern and typed arguments; direction and the reverse hint
 * travel as query parameters.
 */
package se.sj.android.purchase.travel_pass.pick_station

import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

import se.sj.android.fagus.model.shared.StationType

object PickStationDestination {
    const val ARG_DIRECTION = "direction"
    const val ARG_REVERSE_HINT = "reverseHint"
    const val route =
        "purchase/travelpass/search/pickStation" +
        "?$ARG_DIRECTION={$ARG_DIRECTION}" +
        "&$ARG_REVERSE_HINT={$ARG_REVERSE_HINT}"

    /**
     * Direction is read back as a string built from StationType's text form, and reverseHint as a
     * boolean.
     */
    val arguments = listOf(
        navArgument(ARG_DIRECTION) { type = NavType.StringType },
        navArgument(ARG_REVERSE_HINT) { type = NavType.BoolType },
    )

    fun navigate(navController: NavController, direction: StationType, reverseHint: Boolean) {
        // Fills both placeholders with concrete values, so a false hint yields
        // "&reverseHint=false" at the end.
        navController.navigate("purchase/travelpass/search/pickStation?$ARG_DIRECTION=${direction}&$ARG_REVERSE_HINT=${reverseHint}")
    }
}
