/*
 * Builds the engineering-mode UI as a navigation host placed inside a modal bottom-sheet layout.
 * It has a home destination and two nested graphs, one for a state list and one for a simulation.
 * Each nested graph pairs a screen keyed by a journeyType route argument with a settings bottom
 * sheet whose route extends that screen's route. View models are taken from the caller's
 * ViewModelStoreOwner instead of the back stack entry, so they outlive individual destinations.
 */
@file:OptIn(ExperimentalMaterialNavigationApi::class)

package se.sj.android.peek.engineering

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.plusAssign
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.navigation
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.bottomSheet
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import se.sj.android.peek.engineering.home.HomeScreen
import se.sj.android.peek.engineering.navigation.JourneyType
import se.sj.android.peek.engineering.simulation.SimulationScreen
import se.sj.android.peek.engineering.simulation.SimulationViewModel
import se.sj.android.peek.engineering.simulation.SimulationViewModelFactory

@Composable
fun PeekViewEngineeringMode(viewModelStoreOwner: ViewModelStoreOwner) {
  val bottomSheetNavigator = rememberBottomSheetNavigator()
  val navController = rememberAnimatedNavController()
  // The sheet navigator must be registered before AnimatedNavHost builds the graph, or the
  // bottomSheet destinations would have no navigator to display them.
  navController.navigatorProvider += bottomSheetNavigator

  ModalBottomSheetLayout(
    bottomSheetNavigator = bottomSheetNavigator,
    sheetShape = with(MaterialTheme.shapes.large) {
      // Keeps the theme's large top corners but squares the bottom ones, so the sheet sits flush
      // against the bottom edge.
      copy(
        topStart = topStart,
        topEnd = topEnd,
        bottomStart = CornerSize(0),
        bottomEnd = CornerSize(0),
      )
    },
  ) {
    // systemBarsPadding keeps the navigation content clear of the status and navigation bars.
    Column(
      modifier = Modifier.systemBarsPadding(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      AnimatedNavHost(
        navController = navController,
        startDestination = "home",
      ) {
        composable(route = "home") {
          HomeScreen(navController)
        }
        // Both nested graphs get the same owner and controller, so their view models share one
        // store.
        stateListSubGraph(viewModelStoreOwner, navController)
        simulationSubGraph(viewModelStoreOwner, navController)
      }
    }
  }
}

fun NavGraphBuilder.stateListSubGraph(
  viewModelStoreOwner: ViewModelStoreOwner,
  navController: NavHostController,
) {
  // The settings route appends "/settings" to the screen route, so the sheet sees the same
  // journeyType argument as its screen.
  navigation(route = "state_list", startDestination = "state_list/{journeyType}") {
    composable(
      route = "state_list/{journeyType}",
      content = PeekViewEngineeringModeStateListSubGraphClosure1x1(viewModelStoreOwner, navController),
    )
    bottomSheet(
      route = "state_list/{journeyType}/settings",
      content = PeekViewEngineeringModeStateListSubGraphClosure1x2(viewModelStoreOwner),
    )
  }
}

fun NavGraphBuilder.simulationSubGraph(
  viewModelStoreOwner: ViewModelStoreOwner,
  navController: NavHostController,
) {
  navigation(route = "simulation", startDestination = "simulation/{journeyType}") {
    composable(route = "simulation/{journeyType}") { backStackEntry ->
      val journeyType = backStackEntry.requireJourneyTypeArgument()
      // The key includes the journey type, so each type gets its own SimulationViewModel in the
      // shared store. Without it, the library's default per-class key would return one instance
      // for every type; for example, journey type X maps to "simulationX".
      val managedViewModel = viewModel<SimulationViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        key = "simulation${journeyType}",
        factory = SimulationViewModelFactory(journeyType),
      )
      SimulationScreen(managedViewModel, navController, journeyType)
    }
    // Mirrors the state-list graph: a settings sheet layered over the simulation screen for the
    // same journey type.
    bottomSheet(
      route = "simulation/{journeyType}/settings",
      content = PeekViewEngineeringModeSimulationSubGraphClosure1x2(viewModelStoreOwner),
    )
  }
}

// Reads the mandatory "journeyType" route argument of this back stack entry.
internal fun NavBackStackEntry.requireJourneyTypeArgument(): JourneyType =
  arguments!!.getString("journeyType")!!.let { JourneyType.valueOf(it) }
