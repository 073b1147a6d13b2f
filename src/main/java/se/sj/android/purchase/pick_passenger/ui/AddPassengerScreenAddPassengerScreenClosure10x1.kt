/*
 * Adapts a Material 3 bottom sheet state into a suspend lambda taking a coroutine scope, so a
 * caller can run it to hide that sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Hides the given bottom sheet. */
internal class AddPassengerScreenAddPassengerScreenClosure10x1(
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hide() is a suspend call, so invoke must suspend too; the scope argument is unused.
        bottomSheetState.hide()
    }
}
