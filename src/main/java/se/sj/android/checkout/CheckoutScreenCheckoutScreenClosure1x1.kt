/*
 * Suspending callback that dismisses the checkout bottom sheet. It awaits the sheet state's hide
 * and then resets the shared visible-sheet state to None.
 */
package se.sj.android.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class CheckoutScreenCheckoutScreenClosure1x1(
    private val bottomSheetState: SheetState,
    private val currentVisibleBottomSheet: MutableState<CheckoutBottomSheet>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The visible sheet is only cleared once the hide animation has finished.
        bottomSheetState.hide()
        currentVisibleBottomSheet.value = CheckoutBottomSheet.None
    }
}
