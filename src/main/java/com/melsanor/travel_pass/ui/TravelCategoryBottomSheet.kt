/*
 * Places the caller's content under a modal bottom sheet that shows either a travel-category
 * picker or an age picker. A shared MutableState holding an enum value chooses which picker
 * renders, and a ModalBottomSheetState controls whether the sheet is visible. The remember
 * function builds both and clears the chosen picker when the sheet goes to hidden. The layout
 * passes each pick to the caller's callbacks and fades between pickers.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheetContent
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheetContentState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickTravelCategoryBottomSheetContent
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickTravelCategoryBottomSheetContentState
import se.sj.android.ui.compose.components.bottom_sheet.SJModalBottomSheetLayout

/**
 * A null value in the holder means no picker is chosen, and the sheet then renders empty.
 */
enum class TravelCategoryBottomSheet {
    PickTravelCategory,
    PickAge,
}

/**
 * Default arguments are evaluated in order, so the sheetState default's confirmValueChange
 * captures whichever currentBottomSheet this call received. Skipping half-expanded makes the sheet
 * move only between hidden and fully expanded.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberTravelCategoryBottomSheetState(
    currentBottomSheet: MutableState<TravelCategoryBottomSheet?> =
        remember { mutableStateOf(null) },
    sheetState: ModalBottomSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
            confirmValueChange = { sheetValue ->
                // Forget the shown sheet once the bottom sheet is hidden
                if (sheetValue == ModalBottomSheetValue.Hidden) {
                    // Any change to Hidden that passes through this check also resets the picker,
                    // not only calls to hide(), and returning true always accepts the change.
                    currentBottomSheet.value = null
                }
                true
            },
        ),
): TravelCategoryBottomSheetState {
    // The holder is keyed only on the currentBottomSheet object, so passing a different sheetState
    // alone keeps the holder created earlier.
    return remember(currentBottomSheet) {
        TravelCategoryBottomSheetState(
            currentBottomSheet = currentBottomSheet,
            sheetState = sheetState,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TravelCategoryBottomSheet(
    modifier: Modifier = Modifier,
    state: TravelCategoryBottomSheetState,
    pickTravelCategoryState: PickTravelCategoryBottomSheetContentState,
    pickAgeState: PickAgeBottomSheetContentState,
    onUpdateCategory: (PassengerCategoryType) -> Unit,
    onUpdateAge: (Int) -> Unit,
    content: @Composable () -> Unit,
) {
    // The caller's modifier is applied to the sheet content rather than to the layout. The content
    // reads currentBottomSheet.value, so changing it recomposes the sheet.
    SJModalBottomSheetLayout(
        sheetState = state.sheetState,
        sheetContent = {
            BottomSheetContent(
                modifier = modifier
                    .padding(16.dp)
                    .imePadding(),
                sheet = state.currentBottomSheet.value,
                pickTravelCategoryState = pickTravelCategoryState,
                pickAgeState = pickAgeState,
                onUpdateCategory = onUpdateCategory,
                onUpdateAge = onUpdateAge,
            )
        },
        content = content,
    )
}

@Composable
private fun BottomSheetContent(
    modifier: Modifier = Modifier,
    sheet: TravelCategoryBottomSheet?,
    pickTravelCategoryState: PickTravelCategoryBottomSheetContentState,
    pickAgeState: PickAgeBottomSheetContentState,
    onUpdateCategory: (PassengerCategoryType) -> Unit,
    onUpdateAge: (Int) -> Unit,
) {
    // Animating the content size lets the sheet's height follow the switch between pickers of
    // different heights.
    Column(
        modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Crossfade is keyed on the sheet value, so switching from PickTravelCategory to PickAge
        // fades the old picker out while the new one fades in.
        Crossfade(sheet) { sheetContent ->
            when (sheetContent) {
                TravelCategoryBottomSheet.PickTravelCategory -> PickTravelCategoryBottomSheetContent(
                    state = pickTravelCategoryState,
                    onSelect = onUpdateCategory,
                )

                TravelCategoryBottomSheet.PickAge -> PickAgeBottomSheetContent(
                    state = pickAgeState,
                    onSelect = onUpdateAge,
                )

                // When nothing is chosen, the sheet shows nothing, for example after a dismissal
                // has cleared the value.
                null -> Unit
            }
        }
    }
}
