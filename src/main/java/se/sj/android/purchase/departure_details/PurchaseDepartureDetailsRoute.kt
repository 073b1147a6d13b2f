/*
 * Shows the departure details step of the purchase flow, driven by a DepartureDetailsViewModel.
 * The view model's UI state is collected with lifecycle awareness, turned into screen state, and
 * drawn inside a logged screen whose name depends on travel direction, while user actions go
 * straight to view model methods. Two effects run alongside it: a one-time request for gender
 * availability, and handing a newly created booking id to the caller before telling the view model
 * to clear it.
 */
package se.sj.android.purchase.departure_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.departure.state.DepartureDetailsState
import se.sj.android.departure.ui.DepartureDetailsScreen
import se.sj.android.departure.ui.PurchaseDepartureDetailsState
import se.sj.android.departure.ui.rememberDepartureDetailsState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.SharedCompartmentAvailability
import se.sj.android.fagus.model.shared.SearchJourneyDirection

/**
 * The default model comes from Hilt's assisted factory, and the factory lambda runs only when no
 * view model exists yet for the owner, so later values of purchaseState or departureId do not
 * rebuild it.
 */
@Composable
internal fun PurchaseDepartureDetailsRoute(
    purchaseState: DepartureDetailsState,
    departureId: String,
    model: DepartureDetailsViewModel =
        hiltViewModel<DepartureDetailsViewModel, DepartureDetailsViewModel.Factory> { factory ->
            factory.create(
                state = purchaseState,
                departureId = departureId,
            )
        },
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onBookingCreated: (bookingId: String) -> Unit,
    onShowComfortOfferDetails: (comfortProductId: String) -> Unit,
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val departureDetailsState = rememberDepartureDetailsState(uiState)
    LoggedScreen(getScreenName(departureDetailsState)) {
        // A null gender code from the screen is dropped instead of being passed to
        // selectGenderCode.
        DepartureDetailsScreen(
            state = departureDetailsState,
            onClassSelected = model::selectClass,
            onFlexibilitySelected = model::selectFlexibility,
            onNavigateUp = onNavigateUp,
            onAddDeparture = model::addDeparture,
            onResetException = model::resetException,
            onNavigateToHome = onNavigateToHome,
            onPriceTypeChanged = model::onChangePriceType,
            onNightTrainOfferSelected = model::selectNightTrainOffer,
            onComfortOfferSelected = model::selectComfortOffer,
            onGenderCodeSelected = { genderCode -> genderCode?.let(model::selectGenderCode) },
            onFetchGenderTypes = model::fetchGenderTypes,
            onShowComfortOfferDetails = onShowComfortOfferDetails,
        )
    }

    val currentOnFetchGenderTypes by rememberUpdatedState(model::fetchGenderTypes)
    FetchGenderTypesCallbackEffect(
        comfortOffer = uiState.nightTrainOfferSelectionState.comfortOffer,
        availableGenderTypes = uiState.nightTrainOfferSelectionState.availableGenderTypes,
        onFetchGenderTypes = currentOnFetchGenderTypes,
    )

    val currentOnBookingCreated by rememberUpdatedState(onBookingCreated)
    // Keyed on the booking id, so the effect reruns each time the id changes, and a null id does
    // nothing.
    LaunchedEffect(uiState.currentBookingId) {
        uiState.currentBookingId?.let {
            currentOnBookingCreated(it)
            // The caller is notified first, then the id is cleared, so the same booking is not
            // reported again when the effect restarts.
            model.onClearCurrentBooking()
        }
    }
}

private fun getScreenName(state: PurchaseDepartureDetailsState): String {
    // Only OUTBOUND gets the outward name, and every other direction gets the return name.
    return if (state.direction == SearchJourneyDirection.OUTBOUND) {
        "book_outward_select_tickettype"
    } else {
        "book_return_select_tickettype"
    }
}

// Requests gender availability on first composition when a comfort offer is set but availability is not yet known.
@Composable
private fun FetchGenderTypesCallbackEffect(
    comfortOffer: ComfortOffer?,
    availableGenderTypes: Result<SharedCompartmentAvailability>?,
    onFetchGenderTypes: () -> Unit,
) {
    // The Unit key means the check reads only the values from the first composition, and later
    // changes do not run it again.
    LaunchedEffect(Unit) {
        if (comfortOffer != null && availableGenderTypes == null) {
            onFetchGenderTypes()
        }
    }
}
