package se.sj.android.purchase.pick_passenger.ui

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.FindSJPrioBottomSheetContentState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheetContentState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickTravelCategoryBottomSheetContentState

/**
 * State for [AddPassengerScreen].
 */
public data class AddPassengerScreenState(
    val items: List<AddPassengerItem>,
    val isLoading: Boolean,
    val hasUnsavedChanges: Boolean,
    val errorState: ErrorState,
    val dialogState: AddPassengerDialogState,
    val isNewPassenger: Boolean,
    val profileState: ProfileState,
    val pickTravelCategoryState: PickTravelCategoryBottomSheetContentState,
    val pickAgeState: PickAgeBottomSheetContentState,
    val travelCategoryInputState: TravelCategoryInputState,
    val findSJPrioState: FindSJPrioBottomSheetContentState,
    val importedSJPrioNumber: String?,
    val pickSjPrioState: PickSJPrioState,
    val selectedTravelPass: TravelPassInstance?,
    val nameInputState: NameInputState,
    val specialNeedsPickerState: SpecialNeedPickerState,
    val savePassengerState: SavePassengerState,
    val showChildInLapInfoBanner: Boolean,
    val interRailReference: String?
)
