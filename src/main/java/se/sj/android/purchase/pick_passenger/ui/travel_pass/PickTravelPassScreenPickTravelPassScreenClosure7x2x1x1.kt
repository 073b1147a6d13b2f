/*
 * A suspend function object that looks up the travel pass type matching one card config type in
 * the screen state. If a match is found, it opens that type in the find-travel-pass sheet and
 * records the sheet as visible in the shared holder.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import kotlinx.coroutines.CoroutineScope

import se.sj.android.fagus.model.journey_search.CardConfigType

// Opens the find-travel-pass sheet for the first travel pass type matching the given type, if any.
internal class PickTravelPassScreenPickTravelPassScreenClosure7x2x1x1(
    private val state: PickTravelPassScreenState,
    private val type: CardConfigType,
    private val focusManager: FocusManager,
    private val findTravelPassState: FindTravelPassBottomSheetState,
    private val currentVisibleBottomSheet: MutableState<PickTravelPassBottomSheet>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When no entry matches, nothing changes: focus stays, no sheet opens, and the marker
        // keeps its value. When several entries match, only the first is used.
        state.travelPassTypes.firstOrNull { it.type == type }?.let {
            // Focus is cleared first so that no input keeps focus while the sheet opens.
            focusManager.clearFocus()
            findTravelPassState.showSheet(it)
            currentVisibleBottomSheet.value = PickTravelPassBottomSheet.FindTravelPass
        }
    }
}
