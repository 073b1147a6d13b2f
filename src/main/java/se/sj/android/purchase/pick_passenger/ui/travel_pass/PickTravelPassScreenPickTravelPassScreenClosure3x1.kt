/*
 * A suspend function object that closes the open sheet. Its behaviour matches the other hide
 * closure: animate the sheet away, then clear the visible-sheet marker.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

// Hides the bottom sheet, then marks no sheet as visible.
internal class PickTravelPassScreenPickTravelPassScreenClosure3x1(
    private val bottomSheetState: SheetState,
    private val currentVisibleBottomSheet: MutableState<PickTravelPassBottomSheet>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Because the marker is reset only after hide() returns, it still names the old sheet
        // while the hide animation runs.
        bottomSheetState.hide()
        currentVisibleBottomSheet.value = PickTravelPassBottomSheet.None
    }
}
