/*
 * Defines the remark details route, taking the remark id as a string query argument, plus a helper
 * to navigate there.
 */
package se.sj.android.features.remarks

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

object RemarkDetailsDestination {
  const val ARG_REMARK_ID = "remarkId"
  const val route = "remarks/details?$ARG_REMARK_ID={$ARG_REMARK_ID}"
  val arguments: List<NamedNavArgument> =
    listOf(navArgument(ARG_REMARK_ID) { type = NavType.StringType })

  /**
   * Builds the same pattern as route by hand, so both must change together.
   */
  fun navigate(navController: NavController, remarkId: String = "") =
    navController.navigate("remarks/details?$ARG_REMARK_ID=$remarkId")
}
