/*
 * Renders the simulation settings bottom sheet for one journey type, as a composable function
 * object that takes a ColumnScope and a back stack entry. It fetches a SimulationViewModel from
 * the supplied store owner and passes it to the sheet.
 */
package se.sj.android.peek.engineering

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import se.sj.android.peek.engineering.simulation.SimulationSettingsBottomSheet
import se.sj.android.peek.engineering.simulation.SimulationViewModel
import se.sj.android.peek.engineering.simulation.SimulationViewModelFactory

internal class PeekViewEngineeringModeSimulationSubGraphClosure1x2(
    private val viewModelStoreOwner: ViewModelStoreOwner,
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val journeyType = backStackEntry.requireJourneyTypeArgument()
        // The key contains journeyType, so each journey type gets its own instance in the owner's
        // store. The factory runs only when that key has no instance yet.
        val simulationViewModel =
            viewModel<SimulationViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                key = "simulation$journeyType",
                factory = SimulationViewModelFactory(journeyType),
            )
        SimulationSettingsBottomSheet(
            viewModel = simulationViewModel,
        )
    }
}
