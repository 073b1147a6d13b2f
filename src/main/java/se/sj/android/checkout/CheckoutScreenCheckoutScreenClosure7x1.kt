/*
 * Suspend closure that closes the checkout bottom sheet and then marks the screen as showing none.
 */
package se.sj.android.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class CheckoutScreenCheckoutScreenClosure7x1(
    private val bottomSheetState: SheetState,
    private val currentVisibleBottomSheet: MutableState<CheckoutBottomSheet>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // hide suspends until the sheet is hidden, so None is set only afterwards. If hide throws,
        // for example on cancellation, the state keeps its old value.
        bottomSheetState.hide()
        currentVisibleBottomSheet.value = CheckoutBottomSheet.None
    }
}
