/*
 * A suspend function object that dismisses the currently shown sheet of the travel pass screen.
 * The opt-in is required because SheetState is an experimental Material 3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

// Hides the bottom sheet, then marks no sheet as visible.
internal class PickTravelPassScreenPickTravelPassScreenClosure2x1(
    private val bottomSheetState: SheetState,
    private val currentVisibleBottomSheet: MutableState<PickTravelPassBottomSheet>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // hide() suspends until the sheet is hidden. If the coroutine is cancelled first, the
        // assignment below never runs and the marker keeps its old value.
        bottomSheetState.hide()
        currentVisibleBottomSheet.value = PickTravelPassBottomSheet.None
    }
}
