/*
 * Wraps the chosen picker and the sheet's visibility in one holder, so callers can choose a picker
 * and open or close the sheet with a single suspend call.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

data class TravelCategoryBottomSheetState(
    val currentBottomSheet: MutableState<TravelCategoryBottomSheet?>,
    val sheetState: ModalBottomSheetState,
) {
    /**
     * The value is cleared only after the hide animation ends, so the picker stays drawn while the
     * sheet slides away.
     */
    suspend fun hide() {
        sheetState.hide()
        currentBottomSheet.value = null
    }

    /**
     * The picker is set before showing, so the sheet opens with its content already in place.
     */
    suspend fun showPickTravelCategoryBottomSheet() {
        currentBottomSheet.value = TravelCategoryBottomSheet.PickTravelCategory
        sheetState.show()
    }

    suspend fun showPickAgeBottomSheet() {
        currentBottomSheet.value = TravelCategoryBottomSheet.PickAge
        sheetState.show()
    }
}
