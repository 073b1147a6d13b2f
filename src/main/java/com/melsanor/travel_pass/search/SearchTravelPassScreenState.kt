/*
 * Immutable snapshot of everything the search screen renders; a data class, so updates go through
 * copy and equality compares every field.
 */
package com.melsanor.travel_pass.search

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.purchase.common.ui.CorporateAgreementItemState
import se.sj.android.purchase.common.ui.RoutePickerState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickAgeBottomSheetContentState
import se.sj.android.purchase.pick_passenger.ui.bottom_sheets.PickTravelCategoryBottomSheetContentState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

/**
 * A null companyAgreementState makes the list content skip the corporate agreement item entirely.
 */
internal data class SearchTravelPassScreenState(
    val isLoading: Boolean,
    val errorDialog: GenericErrorDialogState?,
    val routePickerState: RoutePickerState,
    val passenger: Passenger,
    val pickTravelCategoryState: PickTravelCategoryBottomSheetContentState,
    val pickAgeState: PickAgeBottomSheetContentState,
    val companyAgreementState: CorporateAgreementItemState?,
)
