/*
 * Callable suspend block that hides one bottom sheet; it opts in to experimental Material 3 API to
 * use SheetState.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class AddPassengerScreenAddPassengerScreenClosure9x1(
    private val bottomSheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns only after the sheet's hide animation has completed.
        bottomSheetState.hide()
    }
}
