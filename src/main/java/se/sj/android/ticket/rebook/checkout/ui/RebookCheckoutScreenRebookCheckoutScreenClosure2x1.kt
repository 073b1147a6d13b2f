/*
 * This second suspend lambda also closes the rebook checkout bottom sheet, hiding it first and
 * then resetting the shared holder.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Hides the bottom sheet, then marks that no sheet is shown.
@OptIn(ExperimentalMaterial3Api::class)
internal class RebookCheckoutScreenRebookCheckoutScreenClosure2x1(
    private val bottomSheetState: SheetState,
    private val currentVisibleBottomSheet: MutableState<RebookCheckoutBottomSheet>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reset runs only after hide() returns, so the old sheet content stays shown while the
        // sheet animates out.
        bottomSheetState.hide()
        currentVisibleBottomSheet.value = RebookCheckoutBottomSheet.None
    }
}
