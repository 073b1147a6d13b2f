/*
 * Turns a sheet state into a suspend lambda with a coroutine scope argument, which hides the sheet
 * when invoked.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Hides the given bottom sheet. */
internal class AddPassengerScreenAddPassengerScreenClosure12x1(
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends inside hide(), and the scope parameter is not read.
        bottomSheetState.hide()
    }
}
