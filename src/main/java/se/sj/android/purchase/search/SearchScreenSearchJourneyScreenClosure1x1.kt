/*
 * A click handler that, in a new coroutine on the given scope, runs the add-passengers callback
 * and hides the bottom sheet only when that callback returns true.
 */
package se.sj.android.purchase.search

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Adds the selected passengers and hides the bottom sheet if that succeeded.
 */
internal class SearchScreenSearchJourneyScreenClosure1x1(
    private val coroutineScope: CoroutineScope,
    private val onAddSelectedPassengers: () -> Boolean,
    private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke() {
        coroutineScope.launch {
            val success = onAddSelectedPassengers()
            // On false, the sheet is left as it is.
            if (success) {
                bottomSheetState.hide()
            }
        }
    }
}
