/*
 * Immutable state for the travel pass search screen, which bundles the route picker, the passenger
 * and the bottom sheet states into one value.
 */
package se.sj.android.purchase.travel_pass.search

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.purchase.common.ui.CorporateAgreementItemState
import se.sj.android.purchase.common.ui.RoutePickerState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheetContentState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickTravelCategoryBottomSheetContentState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

/**
 * As a data class, it is changed with copy, and equality compares all seven properties; only
 * errorDialog and companyAgreementState may be null.
 */
data class SearchTravelPassScreenState(
    val isLoading: Boolean,
    val errorDialog: GenericErrorDialogState?,
    val routePickerState: RoutePickerState,
    val passenger: Passenger,
    val pickTravelCategoryState: PickTravelCategoryBottomSheetContentState,
    val pickAgeState: PickAgeBottomSheetContentState,
    val companyAgreementState: CorporateAgreementItemState?,
)
