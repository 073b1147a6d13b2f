/*
 * Click handler that clears focus, then opens the travel-category bottom sheet.
 */
package com.melsanor.travel_pass.search

import androidx.compose.ui.focus.FocusManager

import com.melsanor.travel_pass.ui.TravelCategoryBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchTravelPassScreenSearchTravelPassScreenClosure3x4x2x1(
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val bottomSheetState: TravelCategoryBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Both steps run in one coroutine launched in the given scope.
        coroutineScope.launch {
            // Focus is cleared first, so no field keeps focus while the sheet is open.
            focusManager.clearFocus()

            bottomSheetState.showPickTravelCategoryBottomSheet()
        }
    }
}
