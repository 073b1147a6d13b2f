/*
 * Builds the travel-pass purchase overview screen. A route composable gets a
 * TravelPassOverviewViewModel and collects its UiState. It turns that state into a
 * TravelPassOverviewScreenState and renders the offer, validity period and traveller sections with
 * a checkout button. Two effects run beside the screen: a login signal from the model launches an
 * MSAL login whose result goes to recreateProvisionalBooking, and a created booking is handed to
 * onCheckout before the model's result is cleared. Exceptions in the UI state are mapped to error
 * dialogs, and a booking timeout dialog's dismiss action also gets the navigate-home callback.
 */
package com.melsanor.travel_pass.overview

import android.content.Context
import android.content.res.Resources
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melsanor.travel_pass.PurchaseTravelPassOverviewState
import com.melsanor.travel_pass.R
import com.melsanor.travel_pass.viewModelFactoryProvider
import com.melsanor.travel_pass.ui.PassengerItem
import com.melsanor.travel_pass.ui.PassengerState
import com.microsoft.identity.client.exception.MsalException
import java.time.LocalDate
import kotlin.Pair
import se.sj.android.core.MsalLoginContractResult
import se.sj.android.core.Navigator
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.date.getFullWeekdayDayMonth
import se.sj.android.fagus.common.date.getDayFullMonth
import se.sj.android.fagus.common.utils.isInactiveMembershipValidationError
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.BasicTravelPassOfferCreator
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PricesLimitedToDestination
import se.sj.android.fagus.model.shared.ProductCategory
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationCode
import se.sj.android.fagus.model.shared.TravelPassOfferId
import se.sj.android.fagus.model.shared.anyProductCategories
import se.sj.android.fagus.model.shared.endDate
import se.sj.android.fagus.model.shared.pricePassengerCategory
import se.sj.android.fagus.model.shared.pricePassengerCategoryAdult
import se.sj.android.fagus.model.shared.startDate
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.purchase.common.util.BookingTimeoutErrorDialogState
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.travelpassBookingTimeoutErrorDialogState
import se.sj.android.ui.compose.components.CallbackSignal
import se.sj.android.ui.compose.components.SignaledCallbackEffect
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

/**
 * Reads the factory provider from the current Context and passes its travel-pass factory, together
 * with the purchase state, to provideFactory. viewModel() then returns the instance already held
 * by the current ViewModelStoreOwner, so the factory only builds a model the first time.
 */
@Composable
fun purchaseTravelPassOverviewViewModel(
    state: PurchaseTravelPassOverviewState,
): TravelPassOverviewViewModel {
    val provider = LocalContext.current.viewModelFactoryProvider
    val factory = provider.travelPassOverviewViewModelFactory()
    return viewModel(
        factory = TravelPassOverviewViewModel.provideFactory(factory, state),
    )
}

/**
 * Because the default argument calls a composable, the view model is resolved at composition time
 * unless a caller passes one in.
 */
@Composable
fun TravelPassOverviewRoute(
    state: PurchaseTravelPassOverviewState,
    appNavigator: Navigator,
    viewModel: TravelPassOverviewViewModel = purchaseTravelPassOverviewViewModel(state),
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onCheckout: (Booking) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
    // reading value here makes the route recompose on each new UiState.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    // The screen state is rebuilt only when uiState changes, so the dialog mapping and string
    // lookups do not rerun on every recomposition.
    val screenState = rememberScreenState(uiState)

    OnLoginBeforeCheckoutSignaledEffect(
        signal = viewModel.shouldLoginBeforeCheckoutSignal,
        navigator = appNavigator,
        onLoginResult = viewModel::recreateProvisionalBooking,
    )

    // Booking delivery runs as its own effect, apart from what the screen shows.
    OnProvisionalBookingResultCallbackEffect(model = viewModel, onBookingSuccess = onCheckout)

    LoggedScreen("travelpass_your_journey") {
        // onNavigateToHome is passed as onBookingTimeout, so the screen can combine it with
        // dismissal when a timeout dialog is shown.
        TravelPassOverviewScreen(
            state = screenState,
            onNavigateUp = onNavigateUp,
            onBookingTimeout = onNavigateToHome,
            onCheckout = PurchaseTravelPassOverviewScreenTravelPassOverviewRouteClosure2x1(viewModel),
            onDismissDialog = PurchaseTravelPassOverviewScreenTravelPassOverviewRouteClosure2x2(viewModel),
        )
    }
}

/**
 * The launcher is registered on every composition, not only when the signal fires, because an
 * activity-result launcher must be registered before it can be launched. The contract comes from
 * navigator.navigateToMsalLogin with the given context.
 */
@Composable
private fun OnLoginBeforeCheckoutSignaledEffect(
    context: Context = LocalContext.current,
    signal: CallbackSignal<Boolean>,
    navigator: Navigator,
    onLoginResult: (MsalLoginContractResult) -> Unit,
) {
    val loginLauncher = rememberLauncherForActivityResult(
        contract = navigator.navigateToMsalLogin(context),
        onResult = onLoginResult,
    )
    // Only a true signal starts the login; a false value is ignored. The launch input is null.
    signal.SignaledCallbackEffect {
        if (it) loginLauncher.launch(null)
    }
}

@Composable
private fun OnProvisionalBookingResultCallbackEffect(
    model: TravelPassOverviewViewModel,
    onBookingSuccess: (Booking) -> Unit,
) {
    val booking by model.createBookingResult.collectAsStateWithLifecycle()
    // Keyed on the booking value, so the effect restarts for each new booking; a null booking does
    // nothing.
    LaunchedEffect(booking) {
        booking?.let {
            onBookingSuccess(it)
            // clearResult is called right after the handoff, in the same effect run as
            // onBookingSuccess.
            model.clearResult()
        }
    }
}

/**
 * Stateless: everything comes from state and the callbacks, which is what lets the preview below
 * render it with fixed data.
 */
@Composable
fun TravelPassOverviewScreen(
    state: TravelPassOverviewScreenState,
    onNavigateUp: () -> Unit,
    onBookingTimeout: () -> Unit,
    onCheckout: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    // The checkout button is drawn only when a travel pass is present and is disabled while
    // isLoading is true. The dialog slot leaves through the elvis return when dialogState is null,
    // so no ErrorDialog is drawn then.
    SJLazyScaffold(
        topBar = {
            CollapsingToolbar(
                title = stringResource(R.string.purchase_travelPassDetailScreen_title),
                navigationIcon = PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure1x1(onNavigateUp),
            )
        },
        isLoading = state.isLoading,
        bottomBar = { paddingValues ->
            state.travelPass?.let { travelPass ->
                CheckoutButton(
                    modifier = Modifier.padding(paddingValues),
                    enabled = !state.isLoading,
                    price = travelPass.price,
                    onClick = onCheckout,
                )
            }
        },
        onDismissDialog = {
            ErrorDialog(
                modifier = Modifier.padding(it),
                state = state.dialogState ?: return@SJLazyScaffold,
                onDismissDialog = if (state.dialogState is BookingTimeoutErrorDialogState) {
                    // Only a BookingTimeoutErrorDialogState gets a combined callback built from
                    // both onDismissDialog and onBookingTimeout. It is remembered with both as
                    // keys, so it is rebuilt only when either callback changes.
                    remember(onDismissDialog, onBookingTimeout) {
                        PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure3x1x1x1(
                            onDismissDialog,
                            onBookingTimeout,
                        )
                    }
                } else {
                    // Every other dialog is dismissed with the plain callback.
                    onDismissDialog
                },
            )
        },
    ) {
        // Both offer items are built only from a non-null travel pass; the second also receives
        // the full screen state.
        state.travelPass?.let { travelPass ->
            item(content = PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x1x1(travelPass))
            item(content = PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x1x2(travelPass, state))
        }
        // The validity section needs both a travel pass and a non-null validityPeriod, so it is
        // missing while the offer is still loading.
        state.travelPass?.validityPeriod?.let {
            item(content = PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x2x1x1(it))
        }
        // This last item is added in every state, even when there is no travel pass yet.
        item(content = PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x3(state))
    }
}

/**
 * The label is the checkout format string filled with price.format(), so the button text changes
 * with the offer's price.
 */
@Composable
fun CheckoutButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    price: Price,
    onClick: () -> Unit,
) {
    SJPrimaryActionButton(
        modifier = modifier.fillMaxWidth(),
        text = stringResource(
            id = R.string.purchase_travelPassDetailScreen_checkoutAction_format,
            price.format(),
        ),
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * The start date is always shown inside a card. The end-date line appears only when the pair
 * yields a non-null endDate. The column is focusable so it can be reached as one focus stop.
 */
@Composable
internal fun ValidityPeriod(
    modifier: Modifier = Modifier,
    validityPeriod: Pair<LocalDate, LocalDate>,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .focusable(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.purchase_travelPassDetailScreen_startDateSectionTitle),
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.semantics(properties = PurchaseTravelPassOverviewScreenValidityPeriodClosure1x1),
        )

        SJOutlinedCard(modifier = modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_calendar), contentDescription = null)
                // weight(1f) gives the date text all row width left after the calendar icon, which
                // has no content description.
                Text(text = validityPeriod.startDate.getFullWeekdayDayMonth(), modifier = Modifier.weight(1f))
            }
        }

        // endDate is read through a safe call; when it is null no validity description is shown.
        val endDate = validityPeriod.endDate
            ?.let { getDayFullMonth(it) }

        endDate?.let {
            Text(
                text = stringResource(
                    R.string.purchase_travelPassDetailScreen_validityDescription_format,
                    it,
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * A section title followed by one PassengerItem, laid out with the same spacing and focus handling
 * as the validity section.
 */
@Composable
fun PassengerInfo(
    modifier: Modifier = Modifier,
    state: PassengerState,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .focusable(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.purchase_travelPassDetailScreen_travellerSectionTitle),
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.semantics(properties = PurchaseTravelPassOverviewScreenPassengerInfoClosure1x1),
        )

        PassengerItem(state = state)
    }
}

/**
 * allowEarnPoints is true only when the passenger wants points and also has a loyalty card. For
 * example, the preview passenger has shouldEarnPrioPoints false and no card, so it gets false.
 */
internal val Passenger.state: PassengerState
    get() = PassengerState(
        name = name,
        type = passengerCategory.categoryType,
        age = passengerCategory.age,
        allowEarnPoints = shouldEarnPrioPoints && loyaltyCard != null,
    )

/**
 * resources defaults to the current Context's resources and is used only for dialog titles,
 * messages and error conversions. It is not a remember key, so a change of resources alone does
 * not rebuild the state.
 */
@Composable
fun rememberScreenState(uiState: UiState, resources: Resources = LocalContext.current.resources) =
    remember(uiState) {
        TravelPassOverviewScreenState(
            isLoading = uiState.isLoading,
            travelPass = uiState.travelPass,
            route = uiState.route,
            passengerInfoState = uiState.passenger.state,
            dialogState = when (val t = uiState.exception) {
                null -> null
                else -> when {
                    t.isBookingTimeoutError -> resources.travelpassBookingTimeoutErrorDialogState()
                    t is NetworkException -> {
                        // The safe cast yields null for any network error that is not a BffError.
                        // Null is not equal to true, so such errors fall through to the generic
                        // dialog.
                        val inactiveMembershipError = (t.networkError as? BffError)
                            ?.isInactiveMembershipValidationError

                        if (inactiveMembershipError == true) {
                            GenericErrorDialogState(
                                title = resources.getString(R.string.purchase_travelPassDetailScreen_inactiveLoyaltyAlertTitle),
                                message = resources.getString(R.string.purchase_travelPassDetailScreen_inactiveLoyaltyAlertMessage),
                            )
                        } else {
                            t.asGenericErrorDialog(resources)
                        }
                    }
                    // Both "no matching" exceptions get dedicated titles and messages from string
                    // resources instead of the generic conversion.
                    t is NoMatchingTravelPassPriceException -> GenericErrorDialogState(
                        title = resources.getString(R.string.purchase_travelPassDetailScreen_travellerPriceAlertTitle),
                        message = resources.getString(R.string.purchase_travelPassDetailScreen_travellerPriceAlertMessage),
                    )
                    t is NoMatchingTravelPassException -> GenericErrorDialogState(
                        title = resources.getString(R.string.purchase_travelPassDetailScreen_travellerProductAlertTitle),
                        message = resources.getString(R.string.purchase_travelPassDetailScreen_travellerProductAlertMessage),
                    )
                    t is UserCancelledLogin -> null // Don't show any error when just cancelled the login prompt
                    t is MsalException -> t.asGenericErrorDialog(resources)
                    else -> t.asGenericErrorDialog(resources)
                }
            },
        )
    }

@Preview
@Composable
private fun TravelPassOverviewScreenPreview() {
    // Dates are relative to the day the preview renders. The offer starts 3 days ahead and ends 33
    // days ahead, so the validity section always has an end date to show.
    val today = LocalDate.now()
    val startDate = today.plusDays(3)
    val endDate = today.plusDays(33)
    val price = Price(300.toBigDecimal())
    val originCode = StationCode(7400002)
    val origin = Station(originCode, "Arlanda Flygplats", null)
    val destination = Station(StationCode(7435101), "Stockholms central", null)
    val passengerCategory = pricePassengerCategoryAdult()
    val passenger = Passenger(
        name = "Kalle Anka",
        passengerCategory = passengerCategory,
        preferences = emptySet(),
        loyaltyCard = null,
        dateOfBirth = null,
        shouldEarnPrioPoints = false,
    )

    // The offer has a single destination priced at 300. The same price value feeds the checkout
    // label.
    val travelPassOffer = BasicTravelPassOfferCreator(
        id = TravelPassOfferId(1),
        name = "Mockdata giltighetstid",
        pricingCategory = pricePassengerCategory(),
        productCategory = ProductCategory("LT1"),
        origin = origin,
        destinations = setOf(
            PricesLimitedToDestination(
                destination = destination,
                price = price,
            ),
        ),
        duration = 1969,
    ).create(
        productCategories = anyProductCategories(),
        startDate = startDate,
        endDate = endDate,
        constructionWeek = 3,
    )

    // The route reuses the station codes of the offer's origin and destination, so the preview's
    // route matches its offer.
    val route = Route(
        originStationCode = origin.stationCode,
        originLatitude = 59.6494,
        originLongitude = 17.9540,
        destinationStationCode = destination.stationCode,
        destinationLatitude = 59.3600,
        destinationLongitude = 18.0480,
    )

    // The preview uses isLoading false and no dialog, so it shows the checkout button and all
    // content sections.
    SJPreview {
        TravelPassOverviewScreen(
            state = TravelPassOverviewScreenState(
                isLoading = false,
                dialogState = null,
                travelPass = travelPassOffer,
                route = route,
                passengerInfoState = passenger.state,
            ),
            onNavigateUp = {},
            onBookingTimeout = {},
            onCheckout = {},
            onDismissDialog = {},
        )
    }
}
