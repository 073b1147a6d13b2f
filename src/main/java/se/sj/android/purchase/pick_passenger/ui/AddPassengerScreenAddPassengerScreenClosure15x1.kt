/*
 * Order matters here: hide() must return before the visible-sheet state becomes None. If hide()
 * ends by throwing, for example on cancellation, the state keeps naming the sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Hides a bottom sheet and then clears the [currentVisibleBottomSheet] state.
 */
internal class AddPassengerScreenAddPassengerScreenClosure15x1(
    private val bottomSheetState: SheetState,
    private val currentVisibleBottomSheet: MutableState<AddPassengerBottomSheet>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
        currentVisibleBottomSheet.value = AddPassengerBottomSheet.None
    }
}
