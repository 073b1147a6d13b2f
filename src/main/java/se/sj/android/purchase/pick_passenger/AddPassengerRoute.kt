/*
 * Connects AddPassengerViewModel to the Compose screen for adding or editing a passenger.
 * AddPassengerRoute collects the view model's UI state and completion flag, turns the UI state
 * into an AddPassengerScreenState through rememberAddPassengerState, and renders
 * AddPassengerScreen inside a LoggedScreen with view model methods as callbacks. User actions go
 * to the view model, which emits a new uiState that flows back through the same mapping. When the
 * completion flag becomes true, CompletedEffect calls the navigate-back callback.
 */
package se.sj.android.purchase.pick_passenger

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.purchase.pick_passenger.ui.AddPassengerDialogState
import se.sj.android.purchase.pick_passenger.ui.AddPassengerItem
import se.sj.android.purchase.pick_passenger.ui.AddPassengerScreen
import se.sj.android.purchase.pick_passenger.ui.AddPassengerScreenState
import se.sj.android.purchase.pick_passenger.ui.ErrorState
import se.sj.android.purchase.pick_passenger.ui.NameInputState
import se.sj.android.purchase.pick_passenger.ui.PickSJPrioState
import se.sj.android.purchase.pick_passenger.ui.ProfileState
import se.sj.android.purchase.pick_passenger.ui.SavePassengerState
import se.sj.android.purchase.pick_passenger.ui.SpecialNeedPickerState
import se.sj.android.purchase.pick_passenger.ui.TravelCategoryInputState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.FindSJPrioBottomSheetContentState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheetContentState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickTravelCategoryBottomSheetContentState
import se.sj.android.purchase.pick_passenger.ui.rememberPickSJPrioState

@Composable
fun AddPassengerRoute(
    viewModel: AddPassengerViewModel,
    onNavigateBack: () -> Unit,
    onConfigError: () -> Unit,
    onPickTravelPass: () -> Unit,
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state and resumes with the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val completed by viewModel.completeSignal.collectAsStateWithLifecycle()

    // Completion is handled as an effect rather than inline, so navigation runs after composition
    // and not again on every recomposition while completed stays true.
    CompletedEffect(completed, onNavigateBack)

    val state = rememberAddPassengerState(uiState)
    // The logged screen name follows isNewPassenger, so adding a passenger logs
    // "book_new_traveller" and editing one logs "book_edit_traveller".
    LoggedScreen(if (state.isNewPassenger) "book_new_traveller" else "book_edit_traveller") {
        // The arguments are positional, so their order must match AddPassengerScreen's parameter
        // list; swapping two callbacks of the same type would still compile but wire the wrong
        // action.
        AddPassengerScreen(
            state,
            onNavigateBack,
            viewModel::dismissDialog,
            AddPassengerRouteAddPassengerRouteClosure1x2(viewModel),
            AddPassengerRouteAddPassengerRouteClosure1x3(viewModel),
            AddPassengerRouteAddPassengerRouteClosure1x4(viewModel),
            AddPassengerRouteAddPassengerRouteClosure1x5(viewModel),
            onConfigError,
            {},
            AddPassengerRouteAddPassengerRouteClosure1x6(viewModel),
            AddPassengerRouteAddPassengerRouteClosure1x7(viewModel),
            AddPassengerRouteAddPassengerRouteClosure1x9(viewModel),
            viewModel::searchSJPrio,
            viewModel::cancelFindSJPrio,
            onPickTravelPass,
            AddPassengerRouteAddPassengerRouteClosure1x8(viewModel),
            viewModel::updateFirstName,
            viewModel::updateLastName,
            viewModel::selectSpecialNeed,
            AddPassengerRouteAddPassengerRouteClosure1x15(viewModel),
            AddPassengerRouteAddPassengerRouteClosure1x16(viewModel),
            AddPassengerRouteAddPassengerRouteClosure1x17(viewModel),
            AddPassengerRouteAddPassengerRouteClosure1x18(viewModel),
        )
    }
}

@Composable
private fun CompletedEffect(completed: Boolean, onCompleted: () -> Unit) {
    // Keyed on completed, the effect restarts only when the flag changes; a false value does
    // nothing, and a later change from false back to true calls onCompleted again.
    LaunchedEffect(completed) {
        if (completed) onCompleted()
    }
}

/**
 * Builds the screen state from a UiState, cached with remember(uiState) so it is rebuilt only when
 * an unequal uiState arrives. Only uiState is a key, so a new sjPrioState or resources value
 * reaches the result only on the next uiState change. The default sjPrioNumber joins the prefix
 * and number into one string.
 */
@Composable
fun rememberAddPassengerState(
    uiState: AddPassengerViewModel.UiState,
    sjPrioState: PickSJPrioState = rememberPickSJPrioState(
        isSJPrioPassenger = uiState.sjPrioState.isSJPrioPassenger,
        sjPrioNumber = uiState.sjPrioState.prefix + uiState.sjPrioState.number,
        shouldEarnPoints = uiState.sjPrioState.shouldEarnPoints,
    ),
    resources: Resources = LocalContext.current.resources,
): AddPassengerScreenState = remember(uiState) {
    // List order is the on-screen order. Seven items are always present; Names is added only when
    // showNameInput is true and RemovePassenger only for an existing passenger, so an edited
    // passenger with name input gets nine items.
    val items =
        buildList {
            add(AddPassengerItem.ProfileTitle)
            add(AddPassengerItem.TravelCategory)
            add(AddPassengerItem.ChildInLap)
            add(AddPassengerItem.SJPrioCommuter)
            if (uiState.showNameInput) add(AddPassengerItem.Names)
            add(AddPassengerItem.SpecialNeeds)
            add(AddPassengerItem.Divider)
            add(AddPassengerItem.SavePassenger)
            if(!uiState.isNewPassenger) add(AddPassengerItem.RemovePassenger)
        }
    // Each sub-state copies one slice of uiState. The selected category feeds the profile, both
    // bottom sheets and the category input, so they always show the same value. Age and name
    // errors go both to ErrorState and to the matching input state.
    AddPassengerScreenState(
        items = items,
        isLoading = uiState.isLoading,
        hasUnsavedChanges = uiState.hasUnsavedChanges,
        errorState = ErrorState(
            ageErrors = uiState.categoryState.ageErrors,
            firstNameErrors = uiState.nameState.firstNameErrors,
            lastNameErrors = uiState.nameState.lastNameErrors,
            travelPassError = uiState.travelPassState.travelPassError,
            sjPrioError = uiState.sjPrioState.error,
            interRailReferenceError = uiState.interRailState.interRailError,
            exception = uiState.exception,
        ),
        dialogState = AddPassengerDialogState(uiState.dialogState),
        isNewPassenger = uiState.isNewPassenger,
        profileState = ProfileState(
            name = uiState.nameState.profileName,
            passengerType = uiState.categoryState.selectedCategory,
            passengerNumber = uiState.passengerNumber,
            customerId = uiState.customerId,
        ),
        pickTravelCategoryState = PickTravelCategoryBottomSheetContentState(
            options = uiState.categoryState.categoryOptions,
            selectedCategory = uiState.categoryState.selectedCategory,
        ),
        pickAgeState = PickAgeBottomSheetContentState(
            minAge = uiState.categoryState.minAge,
            maxAge = uiState.categoryState.maxAge,
            selectedAge = uiState.categoryState.selectedAge,
            selectedCategory = uiState.categoryState.selectedCategory,
        ),
        travelCategoryInputState = TravelCategoryInputState(
            category = uiState.categoryState.selectedCategory,
            age = uiState.categoryState.selectedAge,
            isCategoryLocked = uiState.categoryState.isCategoryAndAgeLocked,
            ageErrors = uiState.categoryState.ageErrors,
            resources = resources,
        ),
        findSJPrioState = FindSJPrioBottomSheetContentState(
            isLoading = uiState.sjPrioState.loading,
            isSJPrioPassenger = uiState.sjPrioState.isSJPrioPassenger,
            error = uiState.sjPrioState.error,
            cardPrefix = uiState.sjPrioState.prefix,
            number = uiState.sjPrioState.number,
            resources = resources,
        ),
        importedSJPrioNumber = uiState.importedSJPrioNumber,
        pickSjPrioState = sjPrioState,
        nameInputState = NameInputState(
            firstName = uiState.nameState.firstName,
            lastName = uiState.nameState.lastName,
            firstNameErrors = uiState.nameState.firstNameErrors,
            lastNameErrors = uiState.nameState.lastNameErrors,
            resources = resources,
        ),
        selectedTravelPass = uiState.travelPassState.selectedTravelPass,
        specialNeedsPickerState = SpecialNeedPickerState(
            specialNeeds = uiState.specialNeedState.specialNeeds,
            selectedSpecialNeed = uiState.specialNeedState.selectedSpecialNeed,
        ),
        savePassengerState = SavePassengerState(
            isSignedInPassenger = uiState.isSignedInPassenger,
            isChecked = uiState.shouldSavePassenger,
        ),
        showChildInLapInfoBanner = uiState.canBeChildInLap,
        interRailReference = uiState.interRailState.interRailReference,
    )
}
