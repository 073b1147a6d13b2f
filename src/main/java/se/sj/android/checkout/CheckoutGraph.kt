/*
 * Builds the nested checkout navigation graph: the checkout screen as start destination, plus
 * price details, a saved-cards modal and the Swish and browser payment screens. Checkout results
 * drive navigation: Swish and browser results open their screens with route arguments copied from
 * the result, success completes, and payment-uncertain errors are mapped to CheckoutErrorResult
 * for the caller. Screen content comes from caller-supplied route lambdas, which receive contract
 * objects bundling the callbacks. priceDetailsViewModel builds the price details view model
 * through a Hilt entry point on the Activity.
 */
package se.sj.android.checkout

import kotlinx.serialization.Serializable
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.toRoute
import androidx.savedstate.SavedStateRegistry
import dagger.hilt.android.EntryPointAccessors
import se.sj.android.checkout.browser.CheckoutWithBrowser
import se.sj.android.checkout.browser.CheckoutWithBrowserRoute
import se.sj.android.checkout.browser.CheckoutWithBrowserViewModelParameter
import se.sj.android.checkout.browser.checkoutWithBrowserViewModel
import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.checkout.swish.CheckoutWithSwish
import se.sj.android.checkout.swish.CheckoutWithSwishRoute
import se.sj.android.checkout.swish.CheckoutWithSwishViewModel
import se.sj.android.checkout.swish.CheckoutWithSwishViewModelParameter
import se.sj.android.fagus.common.navigation.fadeInScreen
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsDestination
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed
import se.sj.android.purchase.price_details.PriceDetailsDestination
import se.sj.android.purchase.price_details.PriceDetailsViewModel

/**
 * Route type that identifies the whole nested graph.
 */
@Serializable
data object CheckoutGraph

/**
 * navController handles moves inside the graph, while the on* callbacks hand control back to the
 * caller. state is the CheckoutState passed to the Swish view model.
 */
fun NavGraphBuilder.checkoutGraph(
    onNavigateToHome: () -> Unit,
    onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
    onPaymentComplete: (Booking) -> Unit,
    onPaymentCompleteWithError: (CheckoutErrorResult) -> Unit,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>, NavDestination) -> ExitTransition,
    navController: NavController,
    activity: Activity,
    state: CheckoutState,
    checkoutRoute: @Composable (CheckoutGraphContract) -> Unit,
    priceDetailsRoute: @Composable (CheckoutGraphPriceDetailsContract) -> Unit,
    handleSavedPaymentCardsRoute: @Composable (CheckoutGraphHandleSavedPaymentCardsContract, SavedStateRegistry) -> Unit,
) {
    // Destinations are keyed by route type, so each route class can be registered only once in
    // this graph.
    navigation<CheckoutGraph>(startDestination = Checkout) {
        // Result handling: Swish and browser results push their payment screens, Success and the
        // two Error types leave the graph through the caller's callbacks, and any other result,
        // such as SuccessWithPayload, reaches the else branch and throws IllegalStateException.
        checkoutScreen(
            onNavigateUp = navController::navigateUp,
            onNavigateToHome = onNavigateToHome,
            onMultiOperatorPaymentSuccessButBookingFailed = onMultiOperatorPaymentSuccessButBookingFailed,
            onShowTermsAndConditions = {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_purchaseTermsOfService))))
            },
            onCheckoutResult = { result ->
                when (result) {
                    is BaseCheckoutViewModel.CheckoutResult.ContinueWithSwish ->
                        navController.navigate(
                            with(result) {
                                // Arguments are passed by position, so they must follow
                                // CheckoutWithSwish's constructor order; with(result) lets the
                                // result's fields be named directly.
                                CheckoutWithSwish(transactionId, bookingId, bookingToken, email, phoneNumber)
                            },
                        )

                    is BaseCheckoutViewModel.CheckoutResult.ContinueWithBrowser ->
                        navController.navigate(
                            with(result) {
                                // Only the payment method's description goes into the route, not
                                // the PaymentMethod itself; bookingNumber may be null.
                                CheckoutWithBrowser(bookingNumber, transactionId, bookingId, bookingToken, email, paymentMethod.description)
                            },
                        )

                    is BaseCheckoutViewModel.CheckoutResult.Success -> onPaymentComplete(result.booking)

                    is BaseCheckoutViewModel.CheckoutResult.Error -> {
                        // errorResult maps both Error subclasses; if it returned null, the result
                        // would be ignored without navigating.
                        result.errorResult?.let(onPaymentCompleteWithError)
                    }

                    else -> error("Unsupported checkout result ${result.javaClass.simpleName}")
                }
            },
            onShowPriceDetails = {
                navController.navigate(PriceDetailsDestination)
            },
            onShowDataProtectionHandling = {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_dataProtectionTermsOfService))))
            },
            onHandleSavedPaymentCards = {
                navController.navigate(HandleSavedPaymentCardsDestination)
            },
            exitTransition = exitTransition,
            checkoutRoute = checkoutRoute,
        )

        // Opens over checkout from onShowPriceDetails and closes with navigate up.
        priceDetails(
            onNavigateUp = navController::navigateUp,
            priceDetailsRoute = priceDetailsRoute,
        )

        // Modal for managing saved cards, opened from onHandleSavedPaymentCards.
        handleSavedPaymentCards(
            onNavigateUp = navController::navigateUp,
            handleSavedPaymentCardsRoute = handleSavedPaymentCardsRoute,
        )

        // Swish outcomes: success completes with the booking, mapped errors go to the error
        // callback, aborting returns to checkout and a booking timeout goes home.
        checkoutWithSwish(
            onPaymentComplete = { result ->
                when (result) {
                    is CheckoutWithSwishViewModel.CheckoutWithSwishResult.Success -> onPaymentComplete(result.booking)

                    is CheckoutWithSwishViewModel.CheckoutWithSwishResult.Error -> {
                        result.errorResult?.let(onPaymentCompleteWithError)
                    }

                    // Init is the starting state and triggers no navigation.
                    CheckoutWithSwishViewModel.CheckoutWithSwishResult.Init -> Unit
                }
            },
            onPaymentAborted = navController::navigateUp,
            onBookingTimeout = onNavigateToHome,
            onMultiOperatorPaymentSuccessButBookingFailed = onMultiOperatorPaymentSuccessButBookingFailed,
            state = state,
        )

        // The browser payment screen reports a Booking directly, so no result mapping is needed
        // here.
        checkoutWithBrowser(
            onPaymentComplete = onPaymentComplete,
            onPaymentAborted = navController::navigateUp,
            onBookingTimeout = onNavigateToHome,
            onMultiOperatorPaymentSuccessButBookingFailed = onMultiOperatorPaymentSuccessButBookingFailed,
        )
    }
}

/**
 * Enter slides in from the start edge except when returning from price details. Exit is delegated
 * to the caller with the target destination, and pop exit slides toward the end edge.
 */
private fun NavGraphBuilder.checkoutScreen(
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
    onShowTermsAndConditions: () -> Unit,
    onCheckoutResult: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
    onShowPriceDetails: () -> Unit,
    onShowDataProtectionHandling: () -> Unit,
    onHandleSavedPaymentCards: () -> Unit,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>, NavDestination) -> ExitTransition,
    checkoutRoute: @Composable (CheckoutGraphContract) -> Unit,
) = composable<Checkout>(
    enterTransition = {
        // Coming back from the price details sheet fades in instead of sliding
        with(initialState.destination) {
            when {
                hasRoute(PriceDetailsDestination::class) -> fadeInScreen()

                else -> slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
            }
        }
    },
    exitTransition = { exitTransition(this, targetState.destination) },
    popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
) {
    // Callbacks are passed by position in the closure's constructor order; most are () -> Unit, so
    // swapping two of them would still compile but wire the wrong actions.
    checkoutRoute(
        CheckoutGraphCheckoutScreenClosure4x1(
            onNavigateUp,
            onShowTermsAndConditions,
            onCheckoutResult,
            onShowPriceDetails,
            onShowDataProtectionHandling,
            onNavigateToHome,
            onMultiOperatorPaymentSuccessButBookingFailed,
            onHandleSavedPaymentCards,
        ),
    )
}

/**
 * The Swish view model is created through its Hilt assisted factory from the shared CheckoutState
 * and the arguments decoded from this back stack entry's route.
 */
private fun NavGraphBuilder.checkoutWithSwish(
    onPaymentComplete: (CheckoutWithSwishViewModel.CheckoutWithSwishResult) -> Unit,
    onPaymentAborted: () -> Unit,
    onBookingTimeout: () -> Unit,
    onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
    state: CheckoutState,
) = composable<CheckoutWithSwish>(
    enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
) { backStackEntry ->
    val viewModel = hiltViewModel<CheckoutWithSwishViewModel, CheckoutWithSwishViewModel.Factory> { factory ->
        factory.create(
            state = state,
            parameter = backStackEntry.toRoute<CheckoutWithSwish>().asCheckoutWithSwishViewModelParameter(),
        )
    }
    // The route renders the Swish flow and reports its outcome through the given callbacks.
    CheckoutWithSwishRoute(
        viewModel = viewModel,
        onPaymentComplete = onPaymentComplete,
        onPaymentAborted = onPaymentAborted,
        onBookingTimeout = onBookingTimeout,
        onMultiOperatorPaymentSuccessButBookingFailed = onMultiOperatorPaymentSuccessButBookingFailed,
    )
}

/**
 * Copies the route's fields into the view model parameter by name.
 */
private fun CheckoutWithSwish.asCheckoutWithSwishViewModelParameter() =
    CheckoutWithSwishViewModelParameter(
        transactionId = transactionId,
        bookingId = bookingId,
        bookingToken = bookingToken,
        email = email,
        phoneNumber = phoneNumber,
    )

/**
 * Decodes the route from the back stack entry and builds the view model with
 * checkoutWithBrowserViewModel.
 */
private fun NavGraphBuilder.checkoutWithBrowser(
    onPaymentComplete: (Booking) -> Unit,
    onPaymentAborted: () -> Unit,
    onBookingTimeout: () -> Unit,
    onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
) = composable<CheckoutWithBrowser>(
    enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
) { backStackEntry ->
    with(backStackEntry.toRoute<CheckoutWithBrowser>()) {
        // The route renders the browser payment flow and reports its outcome through the given
        // callbacks.
        CheckoutWithBrowserRoute(
            viewModel = checkoutWithBrowserViewModel(
                parameter = asCheckoutWithBrowserViewModelParameter(),
            ),
            onPaymentComplete = onPaymentComplete,
            onPaymentAborted = onPaymentAborted,
            onBookingTimeout = onBookingTimeout,
            onMultiOperatorPaymentSuccessButBookingFailed = onMultiOperatorPaymentSuccessButBookingFailed,
        )
    }
}

/**
 * Copies the route's fields, including the payment method description, into the view model
 * parameter.
 */
private fun CheckoutWithBrowser.asCheckoutWithBrowserViewModelParameter() =
    CheckoutWithBrowserViewModelParameter(
        bookingNumber = bookingNumber,
        paymentMethod = paymentMethod,
        transactionId = transactionId,
        bookingId = bookingId,
        bookingToken = bookingToken,
        email = email,
    )

/**
 * Enters from 80% of its height below the final position (a 1000 px screen starts 800 px down) and
 * leaves by sliding its full height down.
 */
private fun NavGraphBuilder.priceDetails(
    onNavigateUp: () -> Unit,
    priceDetailsRoute: @Composable (CheckoutGraphPriceDetailsContract) -> Unit,
) = composable<PriceDetailsDestination>(
    enterTransition = { slideInVertically(initialOffsetY = { offset -> (0.8 * offset).toInt() }) },
    exitTransition = { slideOutVertically { offset -> offset } },
    popExitTransition = { slideOutVertically { offset -> offset } },
) {
    // The route receives only an up-navigation callback.
    priceDetailsRoute(
        CheckoutGraphPriceDetailsClosure4x1(onNavigateUp),
    )
}

/**
 * Passes the back stack entry's SavedStateRegistry through to the route along with the callback.
 */
private fun NavGraphBuilder.handleSavedPaymentCards(
    onNavigateUp: () -> Unit,
    handleSavedPaymentCardsRoute: @Composable (CheckoutGraphHandleSavedPaymentCardsContract, SavedStateRegistry) -> Unit,
) = modalScreen<HandleSavedPaymentCardsDestination> { backStackEntry ->
    handleSavedPaymentCardsRoute(
        CheckoutGraphHandleSavedPaymentCardsClosure1x1(onNavigateUp),
        backStackEntry.savedStateRegistry,
    )
}

/**
 * The booking is used only when the view model is first created for the current
 * ViewModelStoreOwner; a later call with a different booking returns the existing instance.
 */
@Composable
fun priceDetailsViewModel(booking: Booking): PriceDetailsViewModel {
    val context = LocalContext.current
    // LocalContext must be an Activity here; any other context makes the cast throw
    // ClassCastException.
    val factory = EntryPointAccessors.fromActivity(context as Activity, CheckoutViewModelProvider::class.java).priceDetailsViewModelFactory()
    return viewModel(factory = PriceDetailsViewModel.provideFactory(assistedFactory = factory, booking = booking))
}

/**
 * Maps the two payment-uncertain errors to the caller's error type, keeping the booking number;
 * all other results give null.
 */
private val BaseCheckoutViewModel.CheckoutResult.errorResult: CheckoutErrorResult?
    get() = when (this) {
        is BaseCheckoutViewModel.CheckoutResult.Error.PaymentSuccessfulButFetchBookingFailed -> {
            CheckoutErrorResult.PaymentSuccessfulButFetchBookingFailed(bookingNumber = bookingNumber)
        }

        is BaseCheckoutViewModel.CheckoutResult.Error.PaymentMayHaveSucceeded -> {
            CheckoutErrorResult.PaymentMayHaveSucceeded(bookingNumber = bookingNumber)
        }

        else -> null
    }

/**
 * The Swish type PaymentSucceededButFetchBookingFailed maps to
 * PaymentSuccessfulButFetchBookingFailed; the other Swish results give null.
 */
private val CheckoutWithSwishViewModel.CheckoutWithSwishResult.errorResult: CheckoutErrorResult?
    get() = when (this) {
        is CheckoutWithSwishViewModel.CheckoutWithSwishResult.Error.PaymentSucceededButFetchBookingFailed -> {
            CheckoutErrorResult.PaymentSuccessfulButFetchBookingFailed(bookingNumber = bookingNumber)
        }

        is CheckoutWithSwishViewModel.CheckoutWithSwishResult.Error.PaymentMayHaveSucceeded -> {
            CheckoutErrorResult.PaymentMayHaveSucceeded(bookingNumber = bookingNumber)
        }

        else -> null
    }
