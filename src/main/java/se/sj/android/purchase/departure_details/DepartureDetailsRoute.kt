/*
 * Connects the purchase departure-details screen to its view model. The view model's UI state is
 * collected with lifecycle awareness, turned into screen state, and rendered under an analytics
 * screen name chosen by travel direction. Screen callbacks go either to view model methods or up
 * to the caller. Two effects react to state: one requests gender types when a comfort offer lacks
 * availability data, and one hands a created booking id upward and then clears it.
 */
package se.sj.android.purchase.departure_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.Result
import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.departure.state.DepartureDetailsState
import se.sj.android.departure.ui.DepartureDetailsScreen
import se.sj.android.departure.ui.rememberDepartureDetailsState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.SharedCompartmentAvailability
import se.sj.android.fagus.model.shared.SearchJourneyDirection

@Composable
fun PurchaseDepartureDetailsRoute(
    purchaseState: DepartureDetailsState,
    departureId: String,
    model: DepartureDetailsViewModel = hiltViewModel(creationCallback = { factory: DepartureDetailsViewModel.Factory -> factory.create(purchaseState, departureId) }),
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onBookingCreated: (String) -> Unit,
    onShowComfortOfferDetails: (String) -> Unit,
) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val purchaseDetailsState = rememberDepartureDetailsState(state)

    // Only OUTBOUND logs the outward name; every other direction logs the return name.
    LoggedScreen(if (purchaseDetailsState.direction == SearchJourneyDirection.OUTBOUND) "book_outward_select_tickettype" else "book_return_select_tickettype") {
        DepartureDetailsScreen(
            state = purchaseDetailsState,
            onClass = model::selectClass,
            onFlexibility = model::selectFlexibility,
            onNavigateUp = onNavigateUp,
            onOpenDateSelector = model::openDateSelector,
            onCloseDateSelector = model::closeDateSelector,
            onNavigateToHome = onNavigateToHome,
            onDateSelected = model::selectDate,
            onComfortOffer = model::selectComfortOffer,
            onShowSeatRecommendationsModal = model::showSeatRecommendationsModal,
            onSeatTypeSelected = model::onSeatTypeSelected,
            onDismissErrorDialog = model::dismissErrorDialog,
            onShowComfortOfferDetails = onShowComfortOfferDetails,
        )
    }

    // rememberUpdatedState lets the effect call the latest reference without being restarted when
    // it changes.
    val currentOnFetchGenderTypes by rememberUpdatedState(model::fetchGenderTypes)
    FetchGenderTypesCallbackEffect(
        offer = state.nightTrainOfferSelectionState.comfortOffer,
        result = state.nightTrainOfferSelectionState.availableGenderTypes,
        onFetchGenderTypes = currentOnFetchGenderTypes,
    )

    val currentOnBookingCreated by rememberUpdatedState(onBookingCreated)
    // Keyed on the booking id, so this reruns only when the id changes; a null id does nothing.
    LaunchedEffect(state.currentBookingId) {
        // Hand a newly created booking over once, then clear it from the view model
        state.currentBookingId?.let { bookingId ->
            currentOnBookingCreated(bookingId)
            model.onClearCurrentBooking()
        }
    }
}

@Composable
private fun FetchGenderTypesCallbackEffect(
    offer: ComfortOffer?,
    result: Result<SharedCompartmentAvailability>?,
    onFetchGenderTypes: () -> Unit,
) {
    // Keyed on Unit, this runs once on first composition and sees only the offer and result from
    // that composition.
    LaunchedEffect(Unit) {
        // A Result, whether success or failure, counts as already fetched.
        if (offer != null && result == null) {
            onFetchGenderTypes()
        }
    }
}
