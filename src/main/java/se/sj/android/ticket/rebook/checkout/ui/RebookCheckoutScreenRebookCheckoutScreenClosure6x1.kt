/*
 * Dismisses the open rebook checkout bottom sheet from a coroutine. SheetState.hide suspends until
 * the sheet is hidden, and only then is currentVisibleBottomSheet set to None.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class RebookCheckoutScreenRebookCheckoutScreenClosure6x1(
    private val bottomSheetState: SheetState,
    private val currentVisibleBottomSheet: MutableState<RebookCheckoutBottomSheet>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
        currentVisibleBottomSheet.value = RebookCheckoutBottomSheet.None
    }
}
