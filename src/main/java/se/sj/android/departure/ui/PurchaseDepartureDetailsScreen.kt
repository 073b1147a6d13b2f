/*
 * Lays out the purchase screen for one departure and builds the screen's state from the view
 * model's UiState. rememberDepartureDetailsState derives the day-train class and flexibility
 * picker states, the night-train picker states, the travel details and the about-journey sheet
 * state, then bundles them with plain fields into PurchaseDepartureDetailsState.
 * DepartureDetailsScreen reads only that state and reports every choice and action through its
 * callbacks. Locally it keeps which bottom sheet is open, the scroll position, and the two remark
 * flags that the day-train pickers write during composition. Errors in the view-model state become
 * dialogs through asDialogState, and dismissing a booking timeout dialog also navigates home.
 */
package se.sj.android.departure.ui

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import java.time.Duration
import kotlinx.coroutines.launch
import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.departure.R
import se.sj.android.departure.model.OperatorTravelInfoPurchase
import se.sj.android.departure.ui.night_train.ComfortAndFlexibilityRemarksInformation
import se.sj.android.departure.ui.night_train.NightTrainOfferPicker
import se.sj.android.departure.ui.night_train.rememberNightTrainComfortPickerState
import se.sj.android.departure.ui.night_train.rememberNightTrainCompartmentPickerState
import se.sj.android.departure.ui.night_train.rememberNightTrainFlexibilityPickerState
import se.sj.android.departure.ui.night_train.rememberNightTrainOfferPickerState
import se.sj.android.departure.ui.night_train.rememberNightTrainSharedCompartmentPickerState
import se.sj.android.departure.ui.travel_details.TravelDetailsLayout
import se.sj.android.departure.ui.travel_details.getInformationText
import se.sj.android.departure.ui.travel_details.rememberTravelDetailState
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.purchase.common.util.BookingTimeoutErrorDialogState
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.purchaseBookingTimeoutErrorDialogState
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold
import se.sj.android.ui.compose.components.text.SJMarkdownText
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Where a departure's ticket is put together: the summary of the departure, the class and
 * flexibility (or, on a night train, the compartment, comfort and flexibility), the departure's
 * remarks and details, and the action that adds the departure to the booking.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DepartureDetailsScreen(
    state: PurchaseDepartureDetailsState,
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onPriceTypeChanged: (PriceType) -> Unit,
    onClassSelected: (ClassOffer) -> Unit,
    onFlexibilitySelected: (FlexibilityOffer) -> Unit,
    onNightTrainOfferSelected: (BaseDepartureDetailsViewModel.NightTrainOffer) -> Unit,
    onComfortOfferSelected: (ComfortOffer) -> Unit,
    onGenderCodeSelected: (GenderCode?) -> Unit,
    onFetchGenderTypes: () -> Unit,
    onShowComfortOfferDetails: (String) -> Unit,
    onAddDeparture: () -> Unit,
    onResetException: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // skipPartiallyExpanded makes every sheet open fully. One sheet state is shared by all three
    // sheets, since the when below composes at most one of them at a time.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // rememberSaveable keeps the open sheet across configuration changes and process recreation;
    // None means no sheet is composed.
    var currentBottomSheet by rememberSaveable { mutableStateOf(DepartureDetailsBottomSheet.None) }

    // Each sheet's dismissal runs a block on the shared sheet state in a coroutine.
    // currentBottomSheet is cleared only when that job finishes, and invokeOnCompletion fires on
    // normal completion and on cancellation alike, so the sheet always leaves the composition
    // after the block ends.
    when (currentBottomSheet) {
        DepartureDetailsBottomSheet.ComfortInfo -> ComfortInfoBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = {
                coroutineScope.launch(block = PurchaseDepartureDetailsScreenDepartureDetailsScreenClosure1x1(bottomSheetState))
                    .invokeOnCompletion { currentBottomSheet = DepartureDetailsBottomSheet.None }
            },
        )
        // Opened from the flexibility picker's info card, on both day and night trains.
        DepartureDetailsBottomSheet.FlexibilityInfo -> FlexibilityInfoBottomSheet(
            state = bottomSheetState,
            onDismissRequest = {
                coroutineScope.launch(block = PurchaseDepartureDetailsScreenDepartureDetailsScreenClosure2x1(bottomSheetState))
                    .invokeOnCompletion { currentBottomSheet = DepartureDetailsBottomSheet.None }
            },
        )
        // Only the about-journey sheet takes content from the screen state; the comfort and
        // flexibility sheets need nothing but the sheet state.
        DepartureDetailsBottomSheet.AboutJourney -> AboutJourneyBottomSheet(
            state = state.aboutJourneyBottomSheetState,
            sheetState = bottomSheetState,
            onDismissRequest = {
                coroutineScope.launch(block = PurchaseDepartureDetailsScreenDepartureDetailsScreenClosure3x1(bottomSheetState))
                    .invokeOnCompletion { currentBottomSheet = DepartureDetailsBottomSheet.None }
            },
        )
        // With None no sheet is composed, which is how a dismissed sheet leaves the screen.
        DepartureDetailsBottomSheet.None -> Unit
    }

    // The scaffold receives the scroll state so that the price-type switch can scroll the content.
    // contentPadding is zero because each section below sets its own horizontal padding.
    SJScaffold(
        scrollState = scrollState,
        contentPadding = PaddingValues(0.dp),
        toolbar = {
            CollapsingToolbar(
                title = stringResource(
                    if (state.direction == SearchJourneyDirection.OUTBOUND) {
                        R.string.purchase_departureDetailsScreen_outboundTitle
                    } else {
                        // Every direction that is not OUTBOUND uses the inbound title.
                        R.string.purchase_departureDetailsScreen_inboundTitle
                    },
                ),
                navigationIcon = PurchaseDepartureDetailsScreenDepartureDetailsScreenClosure4x1(onNavigateUp),
            )
        },
        cta = { paddingValues ->
            SJPrimaryActionButton(
                onClick = onAddDeparture,
                modifier = Modifier.fillMaxWidth().padding(paddingValues).padding(activityContentPadding),
                enabled = !state.isLoading && state.hasComforts,
                text = stringResource(R.string.purchase_departureDetailsScreen_continueAction),
            )
        },
        isLoading = state.isLoading,
        loadingState = {
            Column(modifier = Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // While isLoading is true the scaffold shows this centred spinner. The continue
                // button is disabled during loading and also whenever hasComforts is false.
                CircularProgressIndicator()
            }
        },
        dialog = { paddingValues ->
            state.errorDialog?.let { errorDialog ->
                ErrorDialog(
                    modifier = Modifier.padding(paddingValues),
                    state = errorDialog,
                    onDismissRequest = if (errorDialog is BookingTimeoutErrorDialogState) {
                        {
                            // A booking timeout dialog clears the error first and then navigates
                            // home, so the error is reset before the screen is left.
                            onResetException()
                            onNavigateToHome()
                        }
                    } else {
                        // Any other dialog only clears the error and keeps the user on this
                        // screen.
                        onResetException
                    },
                )
            }
        },
    ) {
        // Resources are read in composition so the remembered summary builder can format its texts
        // without a composable scope.
        val resources = LocalContext.current.resources
        // The summary is rebuilt only when the whole screen state changes, because state is its
        // only remember key.
        DepartureSummary(
            modifier = Modifier.padding(top = 16.dp),
            state = remember(state) { state.asDepartureSummaryState(resources) },
        )
        // The banner's lists fall back to empty when the departure has no unavailability reasons
        // or no status.
        if (state.getShouldShowDisruptionBanner()) {
            DisruptionBanner(
                modifier = Modifier.padding(horizontal = activityContentPadding).padding(top = 16.dp),
                state = rememberDisruptionBannerState(
                    unavailableReasons = state.unavailableReasons.orEmpty(),
                    departureStatus = state.departureStatus.orEmpty(),
                ),
            )
        }
        Column(modifier = Modifier.padding(horizontal = activityContentPadding)) {
            // Only a logged-in member may pay with points; changing the price type clears the
            // selection, so the list goes back to the top.
            if (state.customerState.showPrioSwitch) {
                // The switch shows as on only for POINTS. A toggle maps true to POINTS and false
                // to MONEY, reports the new type, and then launches a coroutine block that is
                // given the scroll state.
                PriceTypeSwitch(
                    isPoints = state.selectedPriceType == PriceType.POINTS,
                    onChange = { usePoints ->
                        onPriceTypeChanged(if (usePoints) PriceType.POINTS else PriceType.MONEY)
                        coroutineScope.launch(block = PurchaseDepartureDetailsScreenDepartureDetailsScreenClosure7x1x2x1(scrollState))
                    },
                )
            }
            // Night trains get one combined picker whose callbacks cover the night-train offer,
            // class, comfort, gender code and flexibility. Day trains get separate class and
            // flexibility pickers with the remarks notice between the flags and the section below.
            if (state.isNightTrain) {
                NightTrainOfferPicker(
                    state = state.nightTrainOfferPickerState,
                    onSelectedNightTrainOffer = onNightTrainOfferSelected,
                    onSelectedClass = onClassSelected,
                    onSelectedFlexibility = onFlexibilitySelected,
                    onSelectedComfortOffer = onComfortOfferSelected,
                    onSelectedGenderCode = onGenderCodeSelected,
                    onFetchGenderTypes = onFetchGenderTypes,
                    onShowComfortOfferDetails = onShowComfortOfferDetails,
                    onAboutComfortClick = { currentBottomSheet = DepartureDetailsBottomSheet.ComfortInfo },
                    onAboutFlexibilityClick = { currentBottomSheet = DepartureDetailsBottomSheet.FlexibilityInfo },
                )
            } else {
                // Each day-train picker writes into its own remembered flag whether it currently
                // lists an option with a remark. The flags live here so they persist across
                // recompositions and can be combined below.
                val classHasGuillotineWindow = remember { mutableStateOf(false) }
                ClassOfferPicker(
                    state = state.classPickerState,
                    onSelectedClass = onClassSelected,
                    onAboutClick = { currentBottomSheet = DepartureDetailsBottomSheet.ComfortInfo },
                    isGuillotineWindow = classHasGuillotineWindow,
                )
                // The divider separates the class choice from the flexibility choice.
                HorizontalDivider()
                val flexibilityHasGuillotineWindow = remember { mutableStateOf(false) }
                FlexibilityPicker(
                    state = state.flexibilityPickerState,
                    onSelectedFlexibility = onFlexibilitySelected,
                    onAboutClick = { currentBottomSheet = DepartureDetailsBottomSheet.FlexibilityInfo },
                    isGuillotineWindow = flexibilityHasGuillotineWindow,
                )
                // Both pickers have already run in this composition, so the flags read here
                // reflect what the pickers just wrote.
                val hasGuillotineWindow = classHasGuillotineWindow.value || flexibilityHasGuillotineWindow.value
                // The remarks notice shows when either picker lists a remarked option and the
                // state has comfort or flex remarks, or whenever the state asks for the
                // information outright. Example: class flag true, flexibility flag false, remarks
                // present gives visible; both flags false with
                // shouldShowComfortAndFlexRemarksInformation false gives hidden.
                AnimatedVisibility(
                    visible = (hasGuillotineWindow && state.hasGotComfortOrFlexRemarks) ||
                        state.shouldShowComfortAndFlexRemarksInformation,
                    content = ComposableSingletonsPurchaseDepartureDetailsScreenKtClosure,
                )
            }
            // The good-to-know section shows for night and day trains alike, below the pickers.
            GoodToKnowSection(modifier = Modifier.padding(top = 24.dp), state = state)
            // Opens the about-journey sheet with the departure's services and operator text.
            SJTertiaryActionButton(
                onClick = { currentBottomSheet = DepartureDetailsBottomSheet.AboutJourney },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(R.string.purchase_departureDetailsScreen_aboutJourneyAction),
            )
            // Lists the departure's travel details from the same item states that the summary
            // draws its products from.
            TravelDetailsLayout(
                modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
                travelDetailsItemStates = state.travelDetailsState.itemStates,
            )
        }
    }
}

/**
 * The whole row is toggleable with the switch role, so a tap anywhere on the row, including on the
 * switch, reaches onChange exactly once with the flipped value.
 */
@Composable
private fun PriceTypeSwitch(isPoints: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = isPoints, role = Role.Switch, onValueChange = onChange)
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.purchase_departureDetailsScreen_payWithPointsAction),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
        )
        // With no handler of its own, the Switch is display-only. The row's toggleable takes the
        // click and gives accessibility services a single switch node.
        Switch(checked = isPoints, onCheckedChange = null)
    }
}

/**
 * What the traveller should know before buying: the special needs the journey has to cater for,
 * the explanation of remarks on the offers and, when the journey is covered by Resplus, that the
 * connections are guaranteed.
 */
@Composable
internal fun GoodToKnowSection(
    modifier: Modifier = Modifier,
    state: PurchaseDepartureDetailsState,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // distinct drops repeated special needs, so each appears once. Night trains use their own
        // card variant for every need.
        state.classPickerState.specialNeeds.distinct().forEach { specialNeed ->
            if (state.isNightTrain) NightTrainSpecialNeedInfoCard(specialNeed) else SpecialNeedInfoCard(specialNeed)
        }
        // The remarks explanation is shown whenever any comfort or flexibility offer has a remark,
        // independent of the day-train notice that may also appear above.
        if (state.hasGotComfortOrFlexRemarks) {
            ComfortAndFlexibilityRemarksInformation()
        }
        // The Resplus note is added only when the state says it should be shown.
        if (state.shouldShowResplusInformation) {
            Text(
                text = stringResource(R.string.purchase_departureDetailsScreen_resplusInformation),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * The departure's services and, for the mix of operators on the journey, what the traveller's
 * rights are when something goes wrong.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AboutJourneyBottomSheet(
    state: AboutJourneyBottomSheetState,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    // The sheet's column scrolls on its own because its texts can be longer than the sheet.
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = activityContentPadding)
                .padding(bottom = activityContentPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Service properties without an information text are skipped.
            state.serviceProperties.forEach { serviceProperty ->
                serviceProperty.getInformationText()?.let { Text(text = it, style = MaterialTheme.typography.bodyLarge) }
            }
            // No operator text is shown when there is no travel info or the producer matches none
            // of the four cases.
            state.operatorTravelInfo?.forProducer(state)?.let { SJMarkdownText(markdown = it) }
        }
    }
}

/** Picks the text for the operators the journey has. */
private fun OperatorTravelInfoPurchase.forProducer(state: AboutJourneyBottomSheetState): String? =
    when (state.producer) {
        // Any producer other than these four yields null, so the sheet leaves the operator text
        // out.
        Producer.SJ_ONLY -> singleOperatorSJ
        Producer.OTHER_ONLY -> singleOperatorOther
        Producer.SJ_AND_OTHER -> multipleOperatorsSJOthers
        Producer.MIX_OF_OTHER -> multipleOperatorsOthers
        else -> null
    }

/**
 * Collects the service properties of all legs without repeats, keeping the order of first
 * appearance, and recomputes only when the departure or travel info change. Example: legs with [A,
 * B] and [B, C] give [A, B, C].
 */
@Composable
internal fun rememberAboutJourneyBottomSheetState(
    departure: Departure,
    operatorTravelInfo: OperatorTravelInfoPurchase?,
): AboutJourneyBottomSheetState = remember(departure, operatorTravelInfo) {
    AboutJourneyBottomSheetState(
        serviceProperties = departure.legs.flatMap { it.serviceProperties }.distinct(),
        producer = departure.producer,
        operatorTravelInfo = operatorTravelInfo,
    )
}

/** Builds the screen's state from the view model's state. */
@Composable
fun rememberDepartureDetailsState(
    uiState: DepartureDetailsViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
): PurchaseDepartureDetailsState {
    // The points balance is passed to every price-bearing picker; the class picker, the day
    // flexibility picker and the night flexibility picker all receive the same value.
    val balance = uiState.customerState.provisionalBalance
    // Both journey flags are computed once and shared by the day and night flexibility pickers, so
    // both choose the same full flex texts.
    val journeyHasEuroNight = uiState.departure.journeyHasEuroNight()
    val isHighSpeedJourneyOnly = uiState.departure.isHighSpeedJourneyOnly()
    // The travel details feed both the details list and the summary's products.
    val travelDetailsState = rememberTravelDetailState(uiState.departure)
    // The class picker's special needs also drive the good-to-know section, for night trains as
    // well.
    val classPickerState = rememberClassPickerState(
        selectedPriceType = uiState.selectedPriceType,
        customerProvisionalBalance = balance,
        classOffer = uiState.seatOfferSelectionState.classOffer,
        seatOffer = uiState.offers.seatOffer,
        specialNeeds = uiState.specialNeeds,
    )
    // The day flexibility picker follows the chosen class offer and stays without options until a
    // class is chosen.
    val flexibilityPickerState = rememberFlexibilityPickerState(
        selectedPriceType = uiState.selectedPriceType,
        customerProvisionalBalance = balance,
        classOffer = uiState.seatOfferSelectionState.classOffer,
        flexibilityOffer = uiState.seatOfferSelectionState.flexibilityOffer,
        journeyHasEuroNight = journeyHasEuroNight,
        journeyIsHighSpeedOnly = isHighSpeedJourneyOnly,
    )
    // The night-train selection is read once and feeds the compartment, comfort,
    // shared-compartment and flexibility pickers.
    val nightTrainSelection = uiState.nightTrainOfferSelectionState
    // The night-train picker combines its own four states with the day-train class and flexibility
    // picker states built above.
    val nightTrainOfferPickerState = rememberNightTrainOfferPickerState(
        compartmentPickerState = rememberNightTrainCompartmentPickerState(
            seatOffer = uiState.offers.seatOffer,
            bedOffers = uiState.offers.bedOffers,
            offer = nightTrainSelection.nightTrainOffer,
            selectedPriceType = uiState.selectedPriceType,
            specialNeeds = uiState.specialNeeds,
        ),
        classPickerState = classPickerState,
        flexibilityPickerState = flexibilityPickerState,
        comfortPickerState = rememberNightTrainComfortPickerState(
            nightTrainOffer = nightTrainSelection.nightTrainOffer,
            comfortOffer = nightTrainSelection.comfortOffer,
            priceType = uiState.selectedPriceType,
        ),
        sharedCompartmentPickerState = rememberNightTrainSharedCompartmentPickerState(
            nightTrainSelection.availableGenderTypes,
            nightTrainSelection.nightTrainOffer,
            nightTrainSelection.comfortOffer,
            nightTrainSelection.genderCode,
            uiState.selectedPriceType,
            uiState.hasChild,
        ),
        nightTrainFlexibilityPickerState = rememberNightTrainFlexibilityPickerState(
            selectedPriceType = uiState.selectedPriceType,
            numberOfPersons = balance,
            selectedComfortOffer = nightTrainSelection.comfortOffer,
            selectedGenderCode = nightTrainSelection.genderCode,
            selectedFlexibilityOffer = nightTrainSelection.flexibilityOffer,
            isHighSpeedJourneyOnly = isHighSpeedJourneyOnly,
            journeyHasEuroNight = journeyHasEuroNight,
        ),
    )
    // The about-journey sheet state is built even when no sheet is open, so opening the sheet
    // needs no extra work.
    val aboutJourneyBottomSheetState = rememberAboutJourneyBottomSheetState(uiState.departure, uiState.operatorTravelInfo)
    // The screen state is rebuilt when the UiState or any derived state changes. The error dialog
    // is built inside, so a new error appears only through a new UiState.
    return remember(uiState, travelDetailsState, classPickerState, flexibilityPickerState, nightTrainOfferPickerState, aboutJourneyBottomSheetState) {
        // travelTime is the span from departure to arrival. The summary adds it back to the
        // departure time, so departing at 08:00 and arriving at 12:30 gives 4 h 30 min and an
        // arrival of 12:30.
        PurchaseDepartureDetailsState(
            isLoading = uiState.isLoading,
            errorDialog = uiState.errorState.asDialogState(resources),
            route = Route(uiState.departure.origin, uiState.departure.destination),
            travelTime = Duration.between(uiState.departure.departureTime, uiState.departure.arrivalTime),
            direction = uiState.departure.direction,
            customerState = uiState.customerState,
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
            departureDateTime = uiState.departure.departureTime,
        )
    }
}

private fun PurchaseDepartureDetailsState.asDepartureSummaryState(resources: Resources): DepartureSummaryState {
    // Only the product items of the travel details feed the summary. Images keep one entry per
    // product, while service type names drop repeats: products with types X, X and Y give the
    // names X and Y.
    val products = travelDetailsState.itemStates.filterIsInstance<se.sj.android.departure.ui.travel_details.TravelDetailsItemState.Product>()
    return DepartureSummaryState(
        originName = route.origin.name,
        destinationName = route.destination.name,
        departureTime = departureDateTime,
        arrivalTime = departureDateTime.plus(travelTime),
        numberOfPassengers = numberOfTravellers,
        vehicleImages = products.map { it.vehicleImage },
        serviceTypeNames = products.map { it.serviceTypeName }.distinct(),
        resources = resources,
    )
}

/**
 * The dialog for the error in the state: the choices still to make after a validation error, the
 * known booking errors, the booking timeout, or a generic error.
 */
fun BaseDepartureDetailsViewModel.ErrorState.asDialogState(resources: Resources): ErrorDialogState? {
    // No exception means no dialog.
    val exception = exception ?: return null
    // The checks run in order. Each known exception type gets its own text, the timeout check runs
    // only after all of them, and anything left becomes the generic error dialog.
    return when {
        // One message per missing choice is joined with line breaks. Example: no class and no
        // flexibility give two lines under the validation title.
        exception is BaseDepartureDetailsViewModel.ValidationException -> GenericErrorDialogState(
            title = resources.getString(R.string.purchase_departureDetailsScreen_validationError_title),
            text = validationErrors.joinToString("\n") { it.message(resources) },
        )
        exception is DepartureDetailsViewModel.InsufficientPrioPointsException ->
            GenericErrorDialogState(text = resources.getString(R.string.purchase_departureDetailsScreen_insufficientPointsError))
        exception is DepartureDetailsViewModel.CouldNotAllocateSeatException ->
            GenericErrorDialogState(text = resources.getString(R.string.purchase_departureDetailsScreen_couldNotAllocateSeatError))
        exception is DepartureDetailsViewModel.NoLogicalOrPhysicalAvailabilityException ->
            GenericErrorDialogState(text = resources.getString(R.string.purchase_departureDetailsScreen_noAvailabilityError))
        exception is DepartureDetailsViewModel.DepartureDateHasPassedException ->
            GenericErrorDialogState(text = resources.getString(R.string.purchase_departureDetailsScreen_departureDateHasPassedError))
        exception is DepartureDetailsViewModel.TravelPassAlreadyUsedDuringTimePeriod ->
            GenericErrorDialogState(text = resources.getString(R.string.purchase_departureDetailsScreen_travelPassAlreadyUsedError))
        // The timeout gets its own dialog state, which the screen recognises when the dialog is
        // dismissed so it can navigate home.
        exception.isBookingTimeoutError() -> purchaseBookingTimeoutErrorDialogState(resources)
        else -> exception.asGenericErrorDialog(resources)
    }
}

private fun BaseDepartureDetailsViewModel.ValidationError.message(resources: Resources): String = resources.getString(
    when (this) {
        // The when is exhaustive over the five validation errors, and each maps to its own string.
        BaseDepartureDetailsViewModel.ValidationError.NoClassSelected -> R.string.purchase_departureDetailsScreen_noClassSelectedError
        BaseDepartureDetailsViewModel.ValidationError.NoFlexibilitySelected -> R.string.purchase_departureDetailsScreen_noFlexibilitySelectedError
        BaseDepartureDetailsViewModel.ValidationError.NoNightTrainOfferSelected -> R.string.purchase_departureDetailsScreen_noNightTrainOfferSelectedError
        BaseDepartureDetailsViewModel.ValidationError.NoComfortSelected -> R.string.purchase_departureDetailsScreen_noComfortSelectedError
        BaseDepartureDetailsViewModel.ValidationError.NoGenderCodeSelected -> R.string.purchase_departureDetailsScreen_noGenderCodeSelectedError
    },
)

/** Every leg of the journey runs on an SJ high-speed train. */
fun Departure.isHighSpeedJourneyOnly(): Boolean =
    legs.isNotEmpty() && legs.all { it.serviceType.code == ServiceType.sjHighSpeedTrain.code }

/** Some leg of the journey is an international night train, an SJ EuroNight. */
fun Departure.journeyHasEuroNight(): Boolean = legs.any { it.isNightTrain && it.isInternational }
