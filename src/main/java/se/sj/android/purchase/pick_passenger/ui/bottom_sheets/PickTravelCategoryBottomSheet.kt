/*
 * Shows the passenger category picker inside a modal bottom sheet and passes the picked category
 * type straight to the caller. The caller owns the SheetState, so opening and closing the sheet
 * happen outside this code.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Bottom sheet with the passenger categories to pick from; picking one reports its type, and
 * hiding the sheet is left to the caller.
 */
@Composable
fun PickTravelCategoryBottomSheet(
    modifier: Modifier = Modifier,
    state: PickTravelCategoryBottomSheetContentState,
    sheetState: SheetState,
    onSelectCategory: (PassengerCategoryType) -> Unit,
    onDismiss: () -> Unit,
) {
    // Pressing Escape and the sheet's own dismiss requests, such as tapping outside or swiping
    // down, all end in the same onDismiss, so one caller handler covers every way out.
    ModalBottomSheet(
        modifier = modifier.onEscapeKeyPressed(onDismiss),
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        contentWindowInsets = PickTravelCategoryBottomSheetPickTravelCategoryBottomSheetClosure,
    ) {
        // The pick callback is passed through unchanged, so selecting a category does not dismiss
        // the sheet by itself.
        PickTravelCategoryBottomSheetContent(
            modifier = Modifier.padding(horizontal = activityContentPadding),
            state = state,
            onSelect = onSelectCategory,
        )
    }
}
