/*
 * A click handler that, in a coroutine on the given scope, first hides the bottom sheet and then
 * calls the add-passenger callback.
 */
package se.sj.android.purchase.search

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the bottom sheet and then dispatches the "add passenger" action.
 */
internal class SearchScreenSearchJourneyScreenClosure1x3(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val onAddPassenger: () -> Unit
) : () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke() {
        coroutineScope.launch {
            // hide() suspends until the sheet is hidden, and if it is cancelled, onAddPassenger is
            // not called.
            bottomSheetState.hide()
            onAddPassenger()
        }
    }
}
