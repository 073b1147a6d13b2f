/*
 * Builds the click handler that opens the travel category picker. It launches a coroutine in the
 * given scope that clears focus and then switches the visible bottom sheet.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Clears focus and shows the travel category bottom sheet. */
internal class AddPassengerScreenAddPassengerScreenClosure13x4x1x1(
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val currentVisibleBottomSheet: MutableState<AddPassengerBottomSheet>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // Focus is cleared before the sheet state changes.
            focusManager.clearFocus()
            // Writing this MutableState recomposes its readers with PickTravelCategory.
            currentVisibleBottomSheet.value = AddPassengerBottomSheet.PickTravelCategory
        }
    }
}
