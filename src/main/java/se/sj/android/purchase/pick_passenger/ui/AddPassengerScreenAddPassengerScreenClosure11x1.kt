/*
 * Wraps a bottom sheet state as a suspend lambda over a coroutine scope; running it hides that
 * sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Hides the given bottom sheet. */
internal class AddPassengerScreenAddPassengerScreenClosure11x1(
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The passed scope is ignored; only the suspending hide() call on the held state runs.
        bottomSheetState.hide()
    }
}
