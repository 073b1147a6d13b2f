/*
 * Suspending callback with the same steps as the other sheet-closing callback: it hides the bottom
 * sheet and only then sets the shared visible sheet to None.
 */
package se.sj.android.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class CheckoutScreenCheckoutScreenClosure2x1(
    private val bottomSheetState: SheetState,
    private val currentVisibleBottomSheet: MutableState<CheckoutBottomSheet>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The visible sheet is only cleared once the hide animation has finished.
        bottomSheetState.hide()
        // If the coroutine is cancelled while hide() suspends, this write is skipped and the
        // current sheet choice is kept.
        currentVisibleBottomSheet.value = CheckoutBottomSheet.None
    }
}
