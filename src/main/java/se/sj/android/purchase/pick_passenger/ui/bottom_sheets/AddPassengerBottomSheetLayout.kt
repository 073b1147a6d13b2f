/*
 * Shows the add-passenger modal bottom sheet over the screen content and picks which of three
 * sheet bodies to show: the SJ Prio lookup, the travel-category picker or the age picker. The
 * state holder pairs a nullable current-sheet value with a Material ModalBottomSheetState. When
 * the sheet is hidden, the sheet state's change callback clears that value. The layout reads the
 * value to crossfade to the matching body, and hides the sheet again whenever the lookup's SJ Prio
 * result changes.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.ui.compose.components.bottom_sheet.SJModalBottomSheetLayout

/**
 * The default sheetState's confirmValueChange captures currentBottomSheet, so a caller-supplied
 * sheetState gets neither the clearing nor the cancel callback. With skipHalfExpanded the sheet is
 * only ever expanded or hidden, and returning true accepts every requested change.
 */
@Composable
internal fun rememberAddPassengerBottomSheetState(
    onCancelFindSJPrio: () -> Unit,
    currentBottomSheet: MutableState<AddPassengerBottomSheet?> = remember { mutableStateOf(null) },
    sheetState: ModalBottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
            confirmValueChange = {
                // Once the sheet is hidden, clear it; a dismissed SJ Prio lookup counts as cancelled
                if (it == ModalBottomSheetValue.Hidden) {
                    // Only a hidden FindSjPrioPassenger sheet reports a cancel; hiding the
                    // category or age sheet just clears the value below.
                    if (currentBottomSheet.value == AddPassengerBottomSheet.FindSjPrioPassenger) {
                        onCancelFindSJPrio()
                    }
                    currentBottomSheet.value = null
                }
                true
            }
        ),
): AddPassengerBottomSheetState {
    // Keyed on currentBottomSheet alone, so passing a different sheetState with the same
    // currentBottomSheet keeps the earlier holder.
    return remember(currentBottomSheet) {
        AddPassengerBottomSheetState(currentBottomSheet, sheetState)
    }
}

@Composable
internal fun AddPassengerBottomSheetLayout(
    modifier: Modifier = Modifier,
    state: AddPassengerBottomSheetState,
    findSJPrioState: FindSJPrioBottomSheetContentState,
    pickTravelCategoryState: PickTravelCategoryBottomSheetContentState,
    pickAgeState: PickAgeBottomSheetContentState,
    onUpdateSJPrioNumber: (String) -> Unit,
    onFindSJPrio: () -> Unit,
    onFindSJPrioCanceled: () -> Unit,
    onUpdateCategory: (PassengerCategoryType) -> Unit,
    onUpdateAge: (Int) -> Unit,
    content: @Composable () -> Unit,
) {
    // The caller's modifier styles only the sheet body, not the wrapped screen content. The 16dp
    // padding comes before imePadding, so the keyboard inset is added inside the padding.
    SJModalBottomSheetLayout(
        sheetState = state.sheetState,
        sheetContent = {
            BottomSheetContent(
                modifier = modifier
                    .padding(16.dp)
                    .imePadding(),
                currentBottomSheet = state.currentBottomSheet.value,
                isBottomSheetVisible = state.sheetState.isVisible,
                findSJPrioState = findSJPrioState,
                pickTravelCategoryState = pickTravelCategoryState,
                pickAgeState = pickAgeState,
                onUpdateSJPrioNumber = onUpdateSJPrioNumber,
                onFindSJPrio = onFindSJPrio,
                onFindSJPrioCanceled = onFindSJPrioCanceled,
                onUpdateCategory = onUpdateCategory,
                onUpdateAge = onUpdateAge,
            )
        },
        content = content
    )

    // When isSJPrioPassenger flips, for example after a successful lookup, the open sheet closes.
    // Like any LaunchedEffect it also runs once on first composition.
    HideBottomSheetEffect(key = findSJPrioState.isSJPrioPassenger, state = state)
}

// Hides the sheet whenever the key changes
@Composable
private fun HideBottomSheetEffect(key: Any, state: AddPassengerBottomSheetState) {
    LaunchedEffect(key) {
        state.hide()
    }
}

@Composable
private fun BottomSheetContent(
    modifier: Modifier = Modifier,
    currentBottomSheet: AddPassengerBottomSheet?,
    isBottomSheetVisible: Boolean,
    findSJPrioState: FindSJPrioBottomSheetContentState,
    pickTravelCategoryState: PickTravelCategoryBottomSheetContentState,
    pickAgeState: PickAgeBottomSheetContentState,
    onUpdateSJPrioNumber: (String) -> Unit,
    onFindSJPrio: () -> Unit,
    onFindSJPrioCanceled: () -> Unit,
    onUpdateCategory: (PassengerCategoryType) -> Unit,
    onUpdateAge: (Int) -> Unit,
) {
    // animateContentSize smooths the height change when the body switches between sheets of
    // different sizes.
    Column(
        modifier = modifier.animateContentSize(),
    ) {
        // Crossfade keys on the nullable sheet value, so clearing it to null on hide fades the
        // body out rather than cutting it.
        Crossfade(targetState = currentBottomSheet) { sheet ->
            when (sheet) {
                AddPassengerBottomSheet.FindSjPrioPassenger -> {
                    FindSJPrioBottomSheetContent(
                        state = findSJPrioState,
                        onUpdateSJPrioNumber = onUpdateSJPrioNumber,
                        onFindSJPrio = onFindSJPrio,
                        onFindSJPrioCancelled = onFindSJPrioCanceled,
                    )
                }

                AddPassengerBottomSheet.PickTravelCategory -> {
                    PickTravelCategoryBottomSheetContent(
                        state = pickTravelCategoryState,
                        onSelect = onUpdateCategory,
                    )
                }

                AddPassengerBottomSheet.PickAge -> {
                    PickAgeBottomSheetContent(
                        state = pickAgeState,
                        onSelect = onUpdateAge,
                    )
                }

                // Null, the value after any hide, renders an empty sheet body.
                null -> Unit
            }
        }
    }
}
