/*
 * Click handler that clears focus, then opens the age bottom sheet.
 */
package com.melsanor.travel_pass.search

import androidx.compose.ui.focus.FocusManager

import com.melsanor.travel_pass.ui.TravelCategoryBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchTravelPassScreenSearchTravelPassScreenClosure3x4x2x2(
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val bottomSheetState: TravelCategoryBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // This runs the same sequence as the travel-category handler but targets the age sheet.
        coroutineScope.launch {
            // Focus must be cleared before the sheet call so no input stays focused underneath.
            focusManager.clearFocus()

            bottomSheetState.showPickAgeBottomSheet()
        }
    }
}
