/*
 * Draws the signed-in passenger as one lazy-list item, marked selected when its id appears in the
 * state's selectedStoredPassengerIds.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.Passenger

internal class SavedPassengersBottomSheetSavePassengersBottomSheetContentClosure1x3x1x1(
    private val signedInPassenger: Passenger,
    private val state: SavePassengersBottomSheetContentState,
    private val onSelect: (Passenger) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The scope argument goes unused, clicks call onSelect directly, and isSelected is
        // recomputed from state on each recomposition.
        SavedPassengerItem(
            passenger = signedInPassenger,
            isSelected = signedInPassenger.id in state.selectedStoredPassengerIds,
            onClick = onSelect,
        )
    }
}
