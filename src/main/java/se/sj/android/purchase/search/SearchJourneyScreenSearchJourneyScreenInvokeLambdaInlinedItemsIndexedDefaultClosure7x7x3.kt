/*
 * Renders one passenger row of the journey-search lazy list. It picks the row's state by index,
 * wraps the screen-level callbacks into per-row handlers, and passes them to PassengerItem. Three
 * of the four handlers are remembered, so recompositions reuse the same instances until one of the
 * values each handler captures changes.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.search.ui.PassengerItem
import se.sj.android.purchase.search.ui.PassengerItemState

internal class SearchJourneyScreenSearchJourneyScreenInvokeLambdaInlinedItemsIndexedDefaultClosure7x7x3(
    private val items: List<PassengerItemState>,
    private val onEditPassenger: (String, Int) -> Unit,
    private val onToggleChildInLap: (Boolean, String) -> Unit,
    private val currentVisibleBottomSheetDelegate: MutableState<SearchJourneyBottomSheet>,
    private val onSelectTravelPass: (String, TravelPassInstance?) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val passengerState: PassengerItemState = items[index]

        // The index is a remember key as well as the callback, because this handler captures both
        // and must be rebuilt if the row moves to another position.
        val onEdit = remember(onEditPassenger, index) {
            SearchJourneyScreenSearchJourneyScreenClosure7x5x3x1x1(onEditPassenger, index)
        }
        // Not remembered: a new instance is built on every recomposition, so it always captures
        // the current passengerState.
        val onSelect: (TravelPassInstance?) -> Unit =
            SearchJourneyScreenSearchJourneyScreenClosure7x5x3x2(onSelectTravelPass, passengerState)
        // Captures only the callback, so the same instance serves the row until that callback
        // changes.
        val onToggle = remember(onToggleChildInLap) {
            SearchJourneyScreenSearchJourneyScreenClosure7x5x3x3x1(onToggleChildInLap)
        }
        // Rebuilt only if the holder of the visible bottom sheet changes.
        val onShowInfo = remember(currentVisibleBottomSheetDelegate) {
            SearchJourneyScreenSearchJourneyScreenClosure7x5x3x4x1(currentVisibleBottomSheetDelegate)
        }

        PassengerItem(
            state = passengerState,
            onClick = onEdit,
            onSelectTravelPass = onSelect,
            onToggleChildInLap = onToggle,
            onChildInLapInfoClicked = onShowInfo)
    }
}
