/*
 * Composes the add or edit passenger screen: a Scaffold whose body is built by a content closure,
 * at most one modal bottom sheet chosen from a saved selection, a back handler and three launched
 * effects. The caller owns the passenger data through AddPassengerScreenState and the on*
 * callbacks. This function keeps only UI state: the list scroll position, one shared sheet state,
 * two list indices and which sheet is showing. A sheet opens when that saved selection is written.
 * It closes when a block is launched on the sheet state and the selection is reset to None once
 * that job completes. Effects react to fresh category options, an imported SJ Prio number and a
 * new error state.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.purchase.common.ui.ChildInLapInfoBottomSheet
import se.sj.android.purchase.pick_passenger.AddPassengerViewModel
import se.sj.android.purchase.pick_passenger.rememberAddPassengerState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.FindSJPrioBottomSheet
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheet
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickTravelCategoryBottomSheet
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.SeniorCategoryBottomSheet
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.SpecialNeedPetsBottomSheet
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.SpecialNeedWheelChairBottomSheet
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.StudentCategoryInformationBottomSheet
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.SJPreviewFontSizes

/**
 * Each user action is forwarded to a callback. Only onCancelPickTravelPass has a default, and two
 * of the previews rely on it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddPassengerScreen(
    state: AddPassengerScreenState,
    onNavigateBack: () -> Unit,
    onDismissDialog: () -> Unit,
    onAddPassenger: () -> Unit,
    onShowRemovePassengerWarning: () -> Unit,
    onRemovePassenger: () -> Unit,
    onRetryFetchConfig: () -> Unit,
    onCancelPurchase: () -> Unit,
    onCancelPickTravelPass: () -> Unit = {},
    onUpdateCategory: (PassengerCategoryType) -> Unit,
    onUpdateAge: (Int) -> Unit,
    onUpdateSJPrioNumber: (String) -> Unit,
    onFindSJPrio: () -> Unit,
    onCancelFindSJPrio: () -> Unit,
    onPickTravelPass: () -> Unit,
    onUpdateShouldEarnPoints: (Boolean) -> Unit,
    onFirstNameUpdate: (String) -> Unit,
    onLastNameUpdate: (String) -> Unit,
    onSpecialNeedSelected: (SpecialNeed) -> Unit,
    onSavePassengerUpdate: (Boolean) -> Unit,
    onInterRailReferenceChanged: (String) -> Unit,
    onRemoveInterRailReference: () -> Unit,
    onShowUnsavedChangesWarning: () -> Unit,
) {
    // The scaffold content and ScrollToErrorEffect share this list state, so the effect scrolls
    // the same list the user sees.
    val listState: LazyListState = rememberLazyListState()
    // The scope is tied to this composable, so sheet-closing jobs are cancelled if the screen
    // leaves composition. Their completion handlers still run on cancellation and reset the
    // selection.
    val scope: CoroutineScope = rememberCoroutineScope()
    // Only handed to the content closure; this function does not use it directly.
    val focusManager: FocusManager = LocalFocusManager.current
    // One sheet state serves every sheet because at most one sheet is composed at a time. Skipping
    // the partially expanded state leaves a sheet either fully expanded or hidden.
    val bottomSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Both indices start at -1 and go into the content closure as mutable state.
    // ScrollToErrorEffect uses their current values as scroll targets.
    val ageViewIndex = remember { mutableIntStateOf(-1) }
    val nameViewIndex = remember { mutableIntStateOf(-1) }
    // rememberSaveable keeps the open sheet across configuration changes. The State object itself
    // goes to the content closure and to the imported-number block so they can change it. The
    // delegate below is used for local reads and writes.
    val visibleBottomSheetState = rememberSaveable { mutableStateOf(AddPassengerBottomSheet.None) }
    var visibleBottomSheet: AddPassengerBottomSheet by visibleBottomSheetState

    // Always enabled, so back never bypasses this check. When there are unsaved changes, the
    // warning callback runs instead of navigation.
    BackHandler(enabled = true) {
        if (state.hasUnsavedChanges) {
            onShowUnsavedChangesWarning()
        } else {
            onNavigateBack()
        }
    }

    // Only the selected sheet is composed, and None composes nothing. Each close path resets the
    // selection inside invokeOnCompletion. That handler also fires when the launched job fails or
    // is cancelled, so the reset does not depend on the block finishing normally.
    when (visibleBottomSheet) {
        AddPassengerBottomSheet.None -> Unit
        // The chosen category reaches the caller first. The sheet selection returns to None only
        // after the launched block on the sheet state completes.
        AddPassengerBottomSheet.PickTravelCategory -> PickTravelCategoryBottomSheet(
            state = state.pickTravelCategoryState,
            sheetState = bottomSheetState,
            onSelectCategory = { category ->
                onUpdateCategory(category)
                scope.launch(block = AddPassengerScreenAddPassengerScreenClosure6x1(bottomSheetState)).invokeOnCompletion {
                    visibleBottomSheet = AddPassengerBottomSheet.None
                }
            },
            onDismiss = {
                scope.launch(block = AddPassengerScreenAddPassengerScreenClosure7x1(bottomSheetState)).invokeOnCompletion {
                    visibleBottomSheet = AddPassengerBottomSheet.None
                }
            },
        )

        // Uses the same order as the category sheet: picking, say, age 25 calls onUpdateAge(25) at
        // once, and the selection is cleared when the launched block ends.
        AddPassengerBottomSheet.PickAge -> PickAgeBottomSheet(
            state = state.pickAgeState,
            sheetState = bottomSheetState,
            onSelect = { age ->
                onUpdateAge(age)
                scope.launch(block = AddPassengerScreenAddPassengerScreenClosure4x1(bottomSheetState)).invokeOnCompletion {
                    visibleBottomSheet = AddPassengerBottomSheet.None
                }
            },
            onDismissRequest = {
                scope.launch(block = AddPassengerScreenAddPassengerScreenClosure5x1(bottomSheetState)).invokeOnCompletion {
                    visibleBottomSheet = AddPassengerBottomSheet.None
                }
            },
        )

        // Number edits, search and cancel from this sheet go straight to the caller. Dismissing
        // the sheet also calls onCancelFindSJPrio before closing, so a dismissal always reports a
        // cancelled lookup.
        AddPassengerBottomSheet.FindSjPrioPassenger -> FindSJPrioBottomSheet(
            state = state.findSJPrioState,
            sheetState = bottomSheetState,
            onUpdateSJPrioNumber = onUpdateSJPrioNumber,
            onFindSJPrio = onFindSJPrio,
            onFindSJPrioCancelled = onCancelFindSJPrio,
            onDismissRequest = {
                onCancelFindSJPrio()
                scope.launch(block = AddPassengerScreenAddPassengerScreenClosure3x1(bottomSheetState)).invokeOnCompletion {
                    visibleBottomSheet = AddPassengerBottomSheet.None
                }
            },
        )

        // This sheet and the four after it only show information and report no selection. Each one
        // just closes on dismiss, using the same completion reset.
        AddPassengerBottomSheet.ChildInLapInfo -> ChildInLapInfoBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                scope.launch(block = AddPassengerScreenAddPassengerScreenClosure8x1(bottomSheetState)).invokeOnCompletion {
                    visibleBottomSheet = AddPassengerBottomSheet.None
                }
            },
        )

        AddPassengerBottomSheet.SeniorCategoryInformation -> SeniorCategoryBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                scope.launch(block = AddPassengerScreenAddPassengerScreenClosure11x1(bottomSheetState)).invokeOnCompletion {
                    visibleBottomSheet = AddPassengerBottomSheet.None
                }
            },
        )

        AddPassengerBottomSheet.StudentCategoryInformation -> StudentCategoryInformationBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                scope.launch(block = AddPassengerScreenAddPassengerScreenClosure12x1(bottomSheetState)).invokeOnCompletion {
                    visibleBottomSheet = AddPassengerBottomSheet.None
                }
            },
        )

        AddPassengerBottomSheet.SpecialNeedWheelChair -> SpecialNeedWheelChairBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                scope.launch(block = AddPassengerScreenAddPassengerScreenClosure10x1(bottomSheetState)).invokeOnCompletion {
                    visibleBottomSheet = AddPassengerBottomSheet.None
                }
            },
        )

        AddPassengerBottomSheet.SpecialNeedPets -> SpecialNeedPetsBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                scope.launch(block = AddPassengerScreenAddPassengerScreenClosure9x1(bottomSheetState)).invokeOnCompletion {
                    visibleBottomSheet = AddPassengerBottomSheet.None
                }
            },
        )
    }

    // The body comes from the content closure. Along with the callbacks, it receives the saved
    // sheet selection, both index states, the scope and the focus manager, so it can open sheets
    // and record row positions.
    Scaffold(
        content = AddPassengerScreenAddPassengerScreenClosure13(
            state,
            listState,
            onShowUnsavedChangesWarning,
            onNavigateBack,
            onAddPassenger,
            onDismissDialog,
            onRemovePassenger,
            onRetryFetchConfig,
            onCancelPurchase,
            onCancelPickTravelPass,
            visibleBottomSheetState,
            onFirstNameUpdate,
            onLastNameUpdate,
            onSpecialNeedSelected,
            onSavePassengerUpdate,
            onShowRemovePassengerWarning,
            ageViewIndex,
            scope,
            focusManager,
            onUpdateShouldEarnPoints,
            onPickTravelPass,
            onInterRailReferenceChanged,
            onRemoveInterRailReference,
            nameViewIndex,
        ),
    )

    // A new passenger with no chosen travel pass is asked for a category first. When a pass is
    // selected, or when an existing passenger is edited, the effect leaves composition and cannot
    // open the picker.
    if (state.isNewPassenger && state.selectedTravelPass == null) {
        NewPassengerCategoryEffect(
            categoryOptions = state.pickTravelCategoryState.options,
            showPickTravelCategoryBottomSheet = {
                visibleBottomSheet = AddPassengerBottomSheet.PickTravelCategory
            },
        )
    }
    // The import callback hides the sheet through the saved sheet state and clears the lookup.
    // The effect only runs it when a number has been imported.
    SJPrioImportedEffect(
        sjPrioNumber = state.importedSJPrioNumber,
        onSJPrioImported = {
            scope.launch(
                block = AddPassengerScreenAddPassengerScreenClosure15x1(bottomSheetState, visibleBottomSheetState),
            )
            onCancelFindSJPrio()
        },
    )
    // The index values are read again on every recomposition of this screen, but the effect
    // restarts only when errorState changes. An index update alone therefore triggers no scroll.
    ScrollToErrorEffect(
        lazyListState = listState,
        errorState = state.errorState,
        ageIndex = ageViewIndex.intValue,
        nameIndex = nameViewIndex.intValue,
    )
}

// The SJ Prio input is hidden for passengers under 16 unless they travel as adults.
internal val AddPassengerScreenState.shouldShowSJPrioInput: Boolean
    get() = pickAgeState.selectedAge?.let { it >= 16 || travelCategoryInputState.category == PassengerCategoryType.Adult }
        ?: true

@Composable
private fun SJPrioImportedEffect(sjPrioNumber: String?, onSJPrioImported: () -> Unit) {
    // Keyed on the imported number, so the callback runs each time a non-empty number arrives. A
    // missing or cleared number does not run it.
    LaunchedEffect(sjPrioNumber) {
        if (!sjPrioNumber.isNullOrEmpty()) {
            onSJPrioImported()
        }
    }
}

@Composable
private fun NewPassengerCategoryEffect(
    categoryOptions: List<PassengerCategoryOption>,
    showPickTravelCategoryBottomSheet: () -> Unit,
) {
    // Keyed on the options list. The picker opens when the effect enters composition with options,
    // and again whenever a different non-empty list arrives. An empty list opens nothing.
    LaunchedEffect(categoryOptions) {
        if (categoryOptions.isNotEmpty()) {
            showPickTravelCategoryBottomSheet()
        }
    }
}

@Composable
private fun ScrollToErrorEffect(
    lazyListState: LazyListState,
    errorState: ErrorState,
    ageIndex: Int,
    nameIndex: Int,
) {
    // Restarts for each new error state. Age errors take priority: when there are both age and
    // name errors, only the age row is targeted.
    LaunchedEffect(errorState) {
        if (errorState.ageErrors.isNotEmpty()) {
            // An age index still at -1 is raised to 0, so the list scrolls to its first item
            // rather than receiving a negative index.
            lazyListState.animateScrollToItem(ageIndex.coerceAtLeast(0))
        } else if (errorState.firstNameErrors.isNotEmpty() || errorState.lastNameErrors.isNotEmpty()) {
            // An error in either the first or the last name scrolls to the single name index.
            lazyListState.animateScrollToItem(nameIndex)
        }
    }
}

/**
 * Preview of adding a new passenger. onCancelPickTravelPass is left at its default.
 */
@SJPreviewFontSizes
@Composable
private fun AddPassengerScreenPreview() {
    val state = rememberAddPassengerState(
        uiState = AddPassengerViewModel.UiState.preview(
            isNewPassenger = true,
        ),
    )
    SJPreview {
        AddPassengerScreen(
            state = state,
            onNavigateBack = {},
            onShowUnsavedChangesWarning = {},
            onCancelPurchase = {},
            onRetryFetchConfig = {},
            onDismissDialog = {},
            onAddPassenger = {},
            onShowRemovePassengerWarning = {},
            onRemovePassenger = {},
            onPickTravelPass = {},
            onUpdateCategory = {},
            onUpdateAge = {},
            onUpdateSJPrioNumber = {},
            onFindSJPrio = {},
            onCancelFindSJPrio = {},
            onUpdateShouldEarnPoints = {},
            onInterRailReferenceChanged = {},
            onRemoveInterRailReference = {},
            onFirstNameUpdate = {},
            onLastNameUpdate = {},
            onSpecialNeedSelected = {},
            onSavePassengerUpdate = {},
        )
    }
}

/**
 * Child-in-lap case: age 1 in ChildAndYouth is under 16 and not Adult, so shouldShowSJPrioInput is
 * false in this preview.
 */
@SJPreview
@Composable
private fun AddPassengerScreenChildInLapPreview() {
    val state = rememberAddPassengerState(
        uiState = AddPassengerViewModel.UiState.preview(
            isNewPassenger = true,
            selectedCategory = PassengerCategoryType.ChildAndYouth,
            selectedAge = 1,
        ),
    )
    SJPreview {
        AddPassengerScreen(
            state = state,
            onNavigateBack = {},
            onShowUnsavedChangesWarning = {},
            onCancelPurchase = {},
            onRetryFetchConfig = {},
            onDismissDialog = {},
            onAddPassenger = {},
            onShowRemovePassengerWarning = {},
            onRemovePassenger = {},
            onPickTravelPass = {},
            onUpdateCategory = {},
            onUpdateAge = {},
            onUpdateSJPrioNumber = {},
            onFindSJPrio = {},
            onCancelFindSJPrio = {},
            onUpdateShouldEarnPoints = {},
            onInterRailReferenceChanged = {},
            onRemoveInterRailReference = {},
            onFirstNameUpdate = {},
            onLastNameUpdate = {},
            onSpecialNeedSelected = {},
            onSavePassengerUpdate = {},
        )
    }
}

/**
 * Edit case: with isNewPassenger false, NewPassengerCategoryEffect is kept out of composition. Age
 * 66 is at least 16, so shouldShowSJPrioInput is true.
 */
@SJPreview
@Composable
private fun EditPassengerScreenPreview() {
    val state = rememberAddPassengerState(
        uiState = AddPassengerViewModel.UiState.preview(
            isNewPassenger = false,
            selectedCategory = PassengerCategoryType.Senior,
            selectedAge = 66,
            isSJPrioPassenger = true,
            sjPrioNumber = "12345678",
            firstName = "Stig-Helmer",
            lastName = "Olsson",
            selectedSpecialNeed = SpecialNeed.Pets,
        ),
    )
    SJPreview {
        AddPassengerScreen(
            state = state,
            onNavigateBack = {},
            onShowUnsavedChangesWarning = {},
            onCancelPurchase = {},
            onRetryFetchConfig = {},
            onCancelPickTravelPass = {},
            onDismissDialog = {},
            onAddPassenger = {},
            onShowRemovePassengerWarning = {},
            onRemovePassenger = {},
            onPickTravelPass = {},
            onUpdateCategory = {},
            onUpdateAge = {},
            onUpdateSJPrioNumber = {},
            onFindSJPrio = {},
            onCancelFindSJPrio = {},
            onUpdateShouldEarnPoints = {},
            onInterRailReferenceChanged = {},
            onRemoveInterRailReference = {},
            onFirstNameUpdate = {},
            onLastNameUpdate = {},
            onSpecialNeedSelected = {},
            onSavePassengerUpdate = {},
        )
    }
}
