/*
 * Suspending function that hides the held bottom sheet when run in a coroutine; the opt-in is
 * needed because SheetState is experimental Material 3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class AddPassengerScreenAddPassengerScreenClosure7x1(
    private val bottomSheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the hide animation finishes, so the coroutine resumes only once the sheet
        // is hidden.
        bottomSheetState.hide()
    }
}
