/*
 * Renders the state list settings bottom sheet for one journey type, as a composable function
 * object that takes a ColumnScope and a back stack entry. It uses a StateListViewModel taken from
 * the supplied store owner.
 */
package se.sj.android.peek.engineering

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.peek.engineering.statelist.StateListSettingsBottomSheet
import se.sj.android.peek.engineering.statelist.StateListViewModel
import se.sj.android.peek.engineering.statelist.StateListViewModelFactory

internal class PeekViewEngineeringModeStateListSubGraphClosure1x2(
    private val viewModelStoreOwner: ViewModelStoreOwner,
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val journeyType = backStackEntry.requireJourneyTypeArgument()
        // This lookup uses the same key as the state list screen, so with the same owner the sheet
        // and the screen share one instance. The factory runs only if none exists yet for this
        // journey type.
        val sharedSubGraphViewModel =
            viewModel<StateListViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                key = "state_list$journeyType",
                factory = StateListViewModelFactory(journeyType),
            )
        StateListSettingsBottomSheet(
            viewModel = sharedSubGraphViewModel,
        )
    }
}
