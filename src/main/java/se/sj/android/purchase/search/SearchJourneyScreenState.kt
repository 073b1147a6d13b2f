/*
 * Read-only bundle of what the search journey screen renders: loading flag, route picker,
 * passenger rows, saved-passenger and promo-code sheet contents, and promo codes already added,
 * plus an optional corporate agreement and error dialog.
 */
package se.sj.android.purchase.search

import se.sj.android.purchase.common.ui.CorporateAgreementItemState
import se.sj.android.purchase.common.ui.RoutePickerState
import se.sj.android.purchase.search.ui.PassengerItemState
import se.sj.android.purchase.search.ui.PromoCodeBottomSheetContentState
import se.sj.android.purchase.search.ui.SavePassengersBottomSheetContentState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

/**
 * A plain class, not a data class, so it has no value-based equals or copy.
 */
class SearchJourneyScreenState(
    val isLoading: Boolean,
    val routePickerState: RoutePickerState,
    val passengers: List<PassengerItemState>,
    val savedPassengersState: SavePassengersBottomSheetContentState,
    val corporateAgreementState: CorporateAgreementItemState?,
    val error: GenericErrorDialogState?,
    val promoCodeState: PromoCodeBottomSheetContentState,
    val addedPromoCodes: List<String>,
)
