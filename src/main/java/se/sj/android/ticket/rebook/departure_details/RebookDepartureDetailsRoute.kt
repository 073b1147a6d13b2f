/*
 * Connects a rebook view model to the shared departure details screen. It collects the view
 * model's ui state and added booking in a lifecycle-aware way, and it turns the ui state into a
 * PurchaseDepartureDetailsState through remembered picker states. User actions are sent back to
 * the view model. When the view model publishes an added booking, an effect forwards it to the
 * caller and then asks the view model to reset it. A second effect may request gender types once,
 * on entry, and the screen name used for logging is chosen from the direction and disruption
 * flags.
 */
package se.sj.android.ticket.rebook.departure_details

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.departure.ui.AboutJourneyBottomSheetState
import se.sj.android.departure.ui.ClassPickerState
import se.sj.android.departure.ui.DepartureDetailsScreen
import se.sj.android.departure.ui.FlexibilityPickerState
import se.sj.android.departure.ui.PurchaseDepartureDetailsState
import se.sj.android.departure.ui.asDialogState
import se.sj.android.departure.ui.isHighSpeedJourneyOnly
import se.sj.android.departure.ui.journeyHasEuroNight
import se.sj.android.departure.ui.night_train.NightTrainOfferPickerState
import se.sj.android.departure.ui.night_train.rememberNightTrainComfortPickerState
import se.sj.android.departure.ui.night_train.rememberNightTrainCompartmentPickerState
import se.sj.android.departure.ui.night_train.rememberNightTrainFlexibilityPickerState
import se.sj.android.departure.ui.night_train.rememberNightTrainOfferPickerState
import se.sj.android.departure.ui.night_train.rememberNightTrainSharedCompartmentPickerState
import se.sj.android.departure.ui.rememberAboutJourneyBottomSheetState
import se.sj.android.departure.ui.rememberClassPickerState
import se.sj.android.departure.ui.rememberFlexibilityPickerState
import se.sj.android.departure.ui.travel_details.TravelDetailsState
import se.sj.android.departure.ui.travel_details.rememberTravelDetailState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.SharedCompartmentAvailability
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.rebookBookingTimeoutErrorDialogState
import java.time.Duration

@Composable
fun RebookDepartureDetailsRoute(
    viewModel: RebookDepartureDetailsViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onDepartureAdded: (booking: Booking) -> Unit,
    onShowNightTrainOfferDetails: (offerId: String) -> Unit,
) {
    // Collection follows the lifecycle, so updates pause while the owner is below the started
    // state; the same uiState feeds both the logged screen name and the rendered state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val addedBooking by viewModel.addedBooking.collectAsStateWithLifecycle()
    // The effect below restarts only when the booking changes, so this wrapper makes it call the
    // latest callback from the parent rather than the one captured when the effect began.
    val currentOnDepartureAdded by rememberUpdatedState(onDepartureAdded)

    // The view model's reset is passed as clearBooking, so a booking held in addedBooking reaches
    // the caller once and is then cleared.
    OnDepartureSelectedCallbackEffect(
        booking = addedBooking,
        callback = currentOnDepartureAdded,
        clearBooking = viewModel::resetAddedBooking
    )

    // The name is recomputed on each recomposition; for example, an OUTBOUND departure with a
    // disruption logs "disruptionrebook_outward_select_tickettype".
    LoggedScreen(screenName = getScreenName(uiState)) {
        // Price type changes go to an empty lambda and so cause no action from this route; null
        // gender codes are dropped before any view model call, and comfort offer details go
        // straight to the caller's navigation callback.
        DepartureDetailsScreen(
            state = rememberDepartureDetailsState(uiState),
            onNavigateUp = onNavigateUp,
            onNavigateToHome = onNavigateToHome,
            onPriceTypeChanged = {},
            onClassSelected = RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x1(viewModel),
            onFlexibilitySelected = RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x2(viewModel),
            onNightTrainOfferSelected = RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x5(viewModel),
            onComfortOfferSelected = RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x6(viewModel),
            onGenderCodeSelected = { genderCode -> genderCode?.let(RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x7(viewModel)) },
            onFetchGenderTypes = RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x8(viewModel),
            onShowComfortOfferDetails = onShowNightTrainOfferDetails,
            onAddDeparture = RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x3(viewModel),
            onResetException = RebookDepartureDetailsRouteRebookDepartureDetailsRouteClosure2x4(viewModel),
        )
    }

    // A bound function reference is a new object on each recomposition, so wrapping it keeps the
    // effect pointing at the current reference without restarting it.
    val currentOnFetchGenderTypes by rememberUpdatedState(viewModel::fetchGenderTypes)

    FetchGenderTypesCallbackEffect(
        comfortOffer = uiState.nightTrainOfferSelectionState.comfortOffer,
        availableGenderTypes = uiState.nightTrainOfferSelectionState.availableGenderTypes,
        onFetchGenderTypes = currentOnFetchGenderTypes,
    )
}

@Composable
private fun FetchGenderTypesCallbackEffect(
    comfortOffer: ComfortOffer?,
    availableGenderTypes: Result<SharedCompartmentAvailability>?,
    onFetchGenderTypes: () -> Unit,
) {
    // Keyed on Unit, this runs once when the route enters composition, with the comfortOffer and
    // availableGenderTypes values from that first composition; a comfort offer chosen later does
    // not trigger it.
    LaunchedEffect(Unit) {
        // A fetch happens only when a comfort offer is selected and no result is stored yet; a
        // stored failed Result counts as present, so this effect does not retry it.
        if (comfortOffer != null && availableGenderTypes == null) {
            onFetchGenderTypes()
        }
    }
}

/**
 * The branch order matters because disruption only changes the prefix: outward with disruption is
 * tested before plain outward, and any direction other than OUTBOUND falls to the return names,
 * e.g. return with a disruption gives "disruptionrebook_return_select_tickettype".
 */
private fun getScreenName(uiState: RebookDepartureDetailsViewModel.UiState): String {
    return when {
        uiState.isOutward && uiState.hasDisruption -> "disruptionrebook_outward_select_tickettype"
        uiState.isOutward -> "rebook_outward_select_tickettype"
        uiState.hasDisruption -> "disruptionrebook_return_select_tickettype"
        else -> "rebook_return_select_tickettype"
    }
}

/**
 * True only for SearchJourneyDirection.OUTBOUND; every other direction is treated as return by
 * getScreenName.
 */
private val RebookDepartureDetailsViewModel.UiState.isOutward: Boolean get() = direction == SearchJourneyDirection.OUTBOUND

@Composable
private fun OnDepartureSelectedCallbackEffect(
    booking: Booking?,
    callback: (booking: Booking) -> Unit,
    clearBooking: () -> Unit
) {
    // Keyed on the booking, the effect restarts for each new value, including the null that
    // follows a reset; that restart calls clearBooking once more with nothing to deliver.
    LaunchedEffect(booking) {
        if (booking != null) {
            callback.invoke(booking)
        }
        // This runs even when booking is null, so the first composition with no booking also
        // triggers a reset in the view model.
        clearBooking()
    }
}

/**
 * Each default derives one sub-state from uiState, and a caller may override any of them. The
 * night train picker builds its own class and flexibility picker states from the same arguments as
 * the top-level defaults, so these are separate remembered instances, not shared ones. The price
 * type is always passed positionally, followed by null.
 */
@Composable
fun rememberDepartureDetailsState(
    uiState: RebookDepartureDetailsViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
    travelDetailsState: TravelDetailsState = rememberTravelDetailState(uiState.departure),
    classPickerState: ClassPickerState = rememberClassPickerState(
        uiState.selectedPriceType,
        null,
        classOffer = uiState.seatOfferSelectionState.classOffer,
        seatOffer = uiState.offers.seatOffer,
        specialNeeds = uiState.specialNeeds,
    ),
    flexibilityPickerState: FlexibilityPickerState = rememberFlexibilityPickerState(
        uiState.selectedPriceType,
        null,
        classOffer = uiState.seatOfferSelectionState.classOffer,
        flexibilityOffer = uiState.seatOfferSelectionState.flexibilityOffer,
        journeyHasEuroNight = uiState.departure.journeyHasEuroNight(),
        journeyIsHighSpeedOnly = uiState.departure.isHighSpeedJourneyOnly(),
    ),
    nightTrainOfferPickerState: NightTrainOfferPickerState = rememberNightTrainOfferPickerState(
        compartmentPickerState = rememberNightTrainCompartmentPickerState(
            seatOffer = uiState.offers.seatOffer,
            bedOffers = uiState.offers.bedOffers,
            offer = uiState.nightTrainOfferSelectionState.nightTrainOffer,
            selectedPriceType = uiState.selectedPriceType,
            specialNeeds = uiState.specialNeeds,
        ),
        classPickerState = rememberClassPickerState(
            uiState.selectedPriceType,
            null,
            classOffer = uiState.seatOfferSelectionState.classOffer,
            seatOffer = uiState.offers.seatOffer,
            specialNeeds = uiState.specialNeeds,
        ),
        flexibilityPickerState = rememberFlexibilityPickerState(
            uiState.selectedPriceType,
            null,
            classOffer = uiState.seatOfferSelectionState.classOffer,
            flexibilityOffer = uiState.seatOfferSelectionState.flexibilityOffer,
            journeyHasEuroNight = uiState.departure.journeyHasEuroNight(),
            journeyIsHighSpeedOnly = uiState.departure.isHighSpeedJourneyOnly(),
        ),
        comfortPickerState = rememberNightTrainComfortPickerState(
            nightTrainOffer = uiState.nightTrainOfferSelectionState.nightTrainOffer,
            comfortOffer = uiState.nightTrainOfferSelectionState.comfortOffer,
            priceType = uiState.selectedPriceType,
        ),
        sharedCompartmentPickerState = rememberNightTrainSharedCompartmentPickerState(
            uiState.nightTrainOfferSelectionState.availableGenderTypes,
            uiState.nightTrainOfferSelectionState.nightTrainOffer,
            uiState.nightTrainOfferSelectionState.comfortOffer,
            uiState.nightTrainOfferSelectionState.genderCode,
            uiState.selectedPriceType,
            false,
        ),
        nightTrainFlexibilityPickerState = rememberNightTrainFlexibilityPickerState(
            uiState.selectedPriceType,
            null,
            selectedComfortOffer = uiState.nightTrainOfferSelectionState.comfortOffer,
            selectedGenderCode = uiState.nightTrainOfferSelectionState.genderCode,
            selectedFlexibilityOffer = uiState.nightTrainOfferSelectionState.flexibilityOffer,
            isHighSpeedJourneyOnly = uiState.departure.isHighSpeedJourneyOnly(),
            journeyHasEuroNight = uiState.departure.journeyHasEuroNight(),
        ),
    ),
    aboutJourneyBottomSheetState: AboutJourneyBottomSheetState =
        rememberAboutJourneyBottomSheetState(
            departure = uiState.departure,
            operatorTravelInfo = uiState.operatorTravelInfo,
        ),
): PurchaseDepartureDetailsState {
    // Any change to uiState or to one of the picker states builds a new
    // PurchaseDepartureDetailsState; resources is not a key, so a new Resources alone does not
    // rebuild it.
    return remember(
        uiState,
        travelDetailsState,
        classPickerState,
        flexibilityPickerState,
        nightTrainOfferPickerState,
        aboutJourneyBottomSheetState,
    ) {
        // Travel time is the span from departure to arrival, so 08:00 to 11:30 gives 3 hours 30
        // minutes; the customer state is always a fixed value with false and six nulls, whatever
        // the ui state holds.
        PurchaseDepartureDetailsState(
            isLoading = uiState.isLoading,
            errorDialog = uiState.errorState.exception?.let {
                // A booking timeout is the only case that gets the rebook-specific dialog built
                // from resources.
                if (it.isBookingTimeoutError()) {
                    rebookBookingTimeoutErrorDialogState(resources)
                } else {
                    // For other exceptions, the dialog comes from the error state as a whole, not
                    // from the exception alone.
                    uiState.errorState.asDialogState(resources)
                }
            } ?: uiState.errorState.asDialogState(resources),
            route = Route(uiState.departure.origin, uiState.departure.destination),
            travelTime = Duration.between(uiState.departure.departureTime, uiState.departure.arrivalTime),
            direction = uiState.departure.direction,
            customerState = DepartureDetailsViewModel.CustomerState(
                false,
                null,
                null,
                null,
                null,
                null,
                null,
            ),
            travelDetailsState = travelDetailsState,
            classPickerState = classPickerState,
            flexibilityPickerState = flexibilityPickerState,
            nightTrainOfferPickerState = nightTrainOfferPickerState,
            selectedPriceType = uiState.selectedPriceType,
            isNightTrain = uiState.departure.isNightTrain,
            unavailableReasons = uiState.departure.unavailableReasons,
            departureStatus = uiState.offers.departureStatus,
            producer = uiState.departure.producer,
            aboutJourneyBottomSheetState = aboutJourneyBottomSheetState,
            isCoveredByResplus = uiState.departure.isCoveredByResplus,
            numberOfTravellers = uiState.numberOfPassengers,
            numberOfChanges = uiState.departure.numberOfChanges,
            changeDepartureForFreeRule = uiState.changeDepartureForFreeRule,
            departureDateTime = uiState.departure.departureTime,
        )
    }
}
