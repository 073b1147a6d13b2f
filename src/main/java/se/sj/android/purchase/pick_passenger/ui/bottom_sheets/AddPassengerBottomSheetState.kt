/*
 * Pairs a modal bottom sheet with a mutable record of which add-passenger sheet it shows. Each
 * show call sets the record before opening the sheet, and hide closes the sheet before clearing
 * the record.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
internal data class AddPassengerBottomSheetState(
    val currentBottomSheet: MutableState<AddPassengerBottomSheet?>,
    val sheetState: ModalBottomSheetState,
) {
    /**
     * The record is cleared only after hide returns, so the sheet keeps its content while it
     * closes.
     */
    suspend fun hide() {
        sheetState.hide()
        currentBottomSheet.value = null
    }

    suspend fun showAddPrioBottomSheet() {
        currentBottomSheet.value = AddPassengerBottomSheet.FindSjPrioPassenger
        sheetState.show()
    }

    suspend fun showPickTravelCategoryBottomSheet() {
        currentBottomSheet.value = AddPassengerBottomSheet.PickTravelCategory
        sheetState.show()
    }

    suspend fun showPickAgeBottomSheet() {
        currentBottomSheet.value = AddPassengerBottomSheet.PickAge
        sheetState.show()
    }
}
