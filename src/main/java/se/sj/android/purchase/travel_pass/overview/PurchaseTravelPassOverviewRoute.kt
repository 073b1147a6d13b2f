/*
 * Connects the travel pass overview screen to its view model and to the login and checkout flows.
 * The view model's UI state is turned into screen state, checkout taps go to
 * createProvisionalBooking, and dialog dismissal goes to clearException. When the view model
 * signals that login is needed, a launcher starts the login contract and sends the result to
 * recreateProvisionalBooking. A non-null booking result is passed to onCheckout and then cleared
 * on the view model.
 */
package se.sj.android.purchase.travel_pass.overview

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import se.sj.android.core.MsalLoginContractResult
import se.sj.android.core.Navigator
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.travel_pass.PurchaseTravelPassOverviewState
import se.sj.android.purchase.travel_pass.TravelPassOverviewScreen
import se.sj.android.purchase.travel_pass.TravelPassOverviewViewModel
import se.sj.android.purchase.travel_pass.viewModelFactoryProvider
import se.sj.android.purchase.travel_pass.rememberScreenState
import se.sj.android.ui.compose.components.CallbackSignal
import se.sj.android.ui.compose.components.SignaledCallbackEffect

@Composable
fun TravelPassOverviewRoute(
	state: PurchaseTravelPassOverviewState,
	appNavigator: Navigator,
	viewModel: TravelPassOverviewViewModel = purchaseTravelPassOverviewViewModel(state),
	onNavigateUp: () -> Unit,
	onNavigateToHome: () -> Unit,
	onCheckout: (Booking) -> Unit,
) {
	// UI state is collected with lifecycle awareness, so updates are only gathered while the
	// lifecycle is at least started.
	val screenState = rememberScreenState(viewModel.uiState.collectAsStateWithLifecycle().value)

	OnLoginBeforeCheckoutSignaledEffect(
		signal = viewModel.shouldLoginBeforeCheckoutSignal,
		appNavigator = appNavigator,
		onLoginResult = viewModel::recreateProvisionalBooking,
	)

	OnProvisionalBookingResultCallbackEffect(viewModel = viewModel, onBookingSuccess = onCheckout)

	LoggedScreen("travelpass_your_journey") {
		TravelPassOverviewScreen(
			state = screenState,
			onNavigateUp = onNavigateUp,
			onBookingTimeout = onNavigateToHome,
			onCheckout = viewModel::createProvisionalBooking,
			onDismissDialog = viewModel::clearException,
		)
	}
}

@Composable
private fun OnLoginBeforeCheckoutSignaledEffect(
	context: Context = LocalContext.current,
	signal: CallbackSignal<Boolean>,
	appNavigator: Navigator,
	onLoginResult: (MsalLoginContractResult) -> Unit,
) {
	// The launcher is registered during composition and remembered across recompositions, so it
	// exists before any signal tries to launch it.
	val launcher =
		rememberLauncherForActivityResult(
			contract = appNavigator.navigateToMsalLogin(context),
			onResult = onLoginResult,
		)
	// Start the login flow only when the signal asks for it
	SignaledCallbackEffect(
		signal = signal,
		callback = { shouldLogin ->
			if (shouldLogin) {
				launcher.launch(null)
			}
		},
	)
}

@Composable
private fun OnProvisionalBookingResultCallbackEffect(
	viewModel: TravelPassOverviewViewModel,
	onBookingSuccess: (Booking) -> Unit,
) {
	val booking by viewModel.createBookingResult.collectAsStateWithLifecycle()

	// The effect is keyed on the booking value, so it restarts each time the result changes.
	LaunchedEffect(booking) {
		booking?.let {
			onBookingSuccess(it)
			// clearResult runs only after the booking has been handed on.
			viewModel.clearResult()
		}
	}
}

@Composable
fun purchaseTravelPassOverviewViewModel(state: PurchaseTravelPassOverviewState): TravelPassOverviewViewModel {
	val context = LocalContext.current
	val factory = context.viewModelFactoryProvider.travelPassOverviewViewModelFactory()

	// viewModel returns the existing instance for the current owner if there is one, so state is
	// used only when the view model is first created.
	return viewModel(factory = TravelPassOverviewViewModel.provideFactory(factory, state))
}
