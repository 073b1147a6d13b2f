/*
 * Finishes only once the sheet's suspend hide() returns, and leaves currentVisibleBottomSheet
 * unchanged, so the caller handles any follow-up state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

/** Hides a bottom sheet without clearing state */
internal class AddPassengerScreenAddPassengerScreenClosure4x1(
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
