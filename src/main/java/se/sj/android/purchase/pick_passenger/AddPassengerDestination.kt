/*
 * Defines the add-passenger navigation route, with an optional string id and an integer number
 * that defaults to 0.
 */
package se.sj.android.purchase.pick_passenger

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.navArgument
import androidx.navigation.NavType

object AddPassengerDestination {
  const val route: String = "passenger?id={id}&number={number}"
  const val ARG_PASSENGER_ID = "id"
  const val ARG_PASSENGER_NUMBER = "number"

  val arguments: List<NamedNavArgument> = listOf(
    navArgument(ARG_PASSENGER_ID) {
      type = NavType.StringType
      // The id is nullable with a null default, so callers can leave it out.
      nullable = true
      defaultValue = null
    },
    navArgument(ARG_PASSENGER_NUMBER) {
      type = NavType.IntType
      nullable = false
      defaultValue = 0
    },
  )

  /**
   * Builds the query string, e.g. ?id=p1&number=2, or ?number=2 when passengerId is null, and
   * navigates to search/passenger plus that query.
   */
  fun navigate(navController: NavController, passengerId: String?, passengerNumber: Int) = buildList {
    if (passengerId != null) add("$ARG_PASSENGER_ID=$passengerId")
    add("$ARG_PASSENGER_NUMBER=$passengerNumber")
  }.joinToString(prefix = "?", separator = "&")
    .let { navController.navigate("search/passenger$it") }
}
