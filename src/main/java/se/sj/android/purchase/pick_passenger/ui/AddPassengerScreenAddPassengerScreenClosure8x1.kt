/*
 * Holds a bottom sheet's state and, when invoked as a suspending function on a coroutine scope,
 * hides that sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class AddPassengerScreenAddPassengerScreenClosure8x1(
    private val bottomSheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Hiding animates the sheet away and suspends until it settles hidden.
        bottomSheetState.hide()
    }
}
