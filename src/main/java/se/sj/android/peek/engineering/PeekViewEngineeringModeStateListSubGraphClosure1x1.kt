/*
 * Draws the state list screen for one journey type, as a composable function object that takes an
 * AnimatedVisibilityScope and a back stack entry. It fetches a StateListViewModel from the
 * supplied store owner and hands it, together with the nav controller and the journey type, to the
 * screen.
 */
package se.sj.android.peek.engineering

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import se.sj.android.peek.engineering.statelist.StateListScreen
import se.sj.android.peek.engineering.statelist.StateListViewModel
import se.sj.android.peek.engineering.statelist.StateListViewModelFactory

internal class PeekViewEngineeringModeStateListSubGraphClosure1x1(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val journeyType = backStackEntry.requireJourneyTypeArgument()
        // The key uses the same format as the state list settings sheet's. If both are given the
        // same store owner, they share one instance per journey type.
        val sharedSubGraphViewModel =
            viewModel<StateListViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                key = "state_list$journeyType",
                factory = StateListViewModelFactory(journeyType),
            )
        StateListScreen(navController, sharedSubGraphViewModel, journeyType)
    }
}
