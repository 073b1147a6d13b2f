/*
 * Defines the activation route and builds its single string navigation argument, using the given
 * travel pass id as its default value.
 */
package se.sj.android.features.yearcard.activate.movingo

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

object ActivateMovingoDestination {

  const val ARG_TRAVEL_PASS_ID = "travelPassId"
  const val route = "activate"

  fun arguments(travelPassId: String): List<NamedNavArgument> = listOf(navArgument(ARG_TRAVEL_PASS_ID) {
    type = NavType.StringType
    defaultValue = travelPassId
  })
}
