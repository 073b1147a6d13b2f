/*
 * Waits 400 milliseconds and then suspends in hide(). If the coroutine is cancelled during the
 * wait, delay throws and the sheet is never hidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Delays for 400ms before hiding a bottom sheet
 */
internal class AddPassengerScreenAddPassengerScreenClosure6x1(
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(400)
        bottomSheetState.hide()
    }
}
