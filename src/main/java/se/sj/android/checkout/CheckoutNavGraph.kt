/*
 * Builds the nested "checkout" navigation graph and wires the caller's callbacks into four
 * destinations: the checkout screen, price details, Swish payment and browser payment.
 * checkoutGraph makes closures that capture navController, activity or the completion callbacks,
 * then hands them to private builders that each register one composable route. Both payment routes
 * read query arguments from the back stack entry's Bundle to build their view models. The two
 * errorResult extensions turn the failure results of the checkout screen and of Swish into the
 * shared CheckoutErrorResult type.
 */
package se.sj.android.checkout

import android.app.Activity
import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.navigation
import dagger.hilt.android.EntryPointAccessors
import se.sj.android.checkout.BaseCheckoutViewModel.CheckoutResult
import se.sj.android.checkout.browser.CheckoutWithBrowserRoute
import se.sj.android.checkout.browser.CheckoutWithBrowserViewModelParameter
import se.sj.android.checkout.browser.checkoutWithBrowserViewModel
import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.checkout.state.CheckoutErrorResult.PaymentMayHaveSucceeded
import se.sj.android.checkout.state.CheckoutErrorResult.PaymentSuccessfulButFetchBookingFailed
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.checkout.swish.CheckoutWithSwishRoute
import se.sj.android.checkout.swish.CheckoutWithSwishViewModel
import se.sj.android.checkout.swish.CheckoutWithSwishViewModel.CheckoutWithSwishResult
import se.sj.android.checkout.swish.CheckoutWithSwishViewModelParameter
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed
import se.sj.android.purchase.navigation.PurchaseRoute
import se.sj.android.purchase.price_details.PriceDetailsViewModel

/**
 * Every destination is wired from these parameters. onNavigateToHome serves as both the checkout
 * screen's home action and the booking-timeout handler of both payment routes, and
 * onMultiOperatorPaymentSuccessButBookingFailed goes unchanged to three destinations.
 */
@OptIn(ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.checkoutGraph(
    onNavigateToHome: () -> Unit,
    onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
    onPaymentComplete: (Booking) -> Unit,
    onPaymentCompleteWithError: (CheckoutErrorResult) -> Unit,
    navController: NavController,
    activity: Activity,
    state: CheckoutState,
    checkoutRoute: @Composable (CheckoutGraphContract) -> Unit,
    priceDetailsRoute: @Composable (CheckoutGraphPriceDetailsContract) -> Unit
) {
    // startDestination must equal the route string that checkoutScreen registers, or navigating to
    // "checkout" finds no start screen.
    navigation(startDestination = "overview/checkout", route = "checkout") {
        // onCheckoutResult captures navController as well as both completion callbacks, so one
        // checkout result can lead either to navigation or to completion with or without an error.
        checkoutScreen(
            onNavigateUp = CheckoutNavGraphCheckoutGraphClosure1x1(navController),
            onNavigateToHome = onNavigateToHome,
            onMultiOperatorPaymentSuccessButBookingFailed = onMultiOperatorPaymentSuccessButBookingFailed,
            onShowTermsAndConditions = CheckoutNavGraphCheckoutGraphClosure1x2(activity),
            onCheckoutResult = CheckoutNavGraphCheckoutGraphClosure1x3(
                navController,
                onPaymentComplete,
                onPaymentCompleteWithError
            ),
            onShowPriceDetails = CheckoutNavGraphCheckoutGraphClosure1x4(navController),
            onShowDataProtectionHandling = CheckoutNavGraphCheckoutGraphClosure1x5(activity),
            checkoutRoute
        )
        // This route is "checkout/priceDetails", outside the "overview/checkout" prefix that the
        // other three destinations share.
        priceDetails(onNavigateUp = CheckoutNavGraphCheckoutGraphClosure1x6(navController), priceDetailsRoute)
        // Swish reports a CheckoutWithSwishResult rather than a Booking, so its completion goes
        // through a closure over both onPaymentComplete and onPaymentCompleteWithError. state is
        // passed on to the creation of the view model.
        checkoutWithSwish(
            onPaymentComplete = CheckoutNavGraphCheckoutGraphClosure1x8(
                onPaymentComplete,
                onPaymentCompleteWithError
            ),
            onPaymentAborted = CheckoutNavGraphCheckoutGraphClosure1x7(navController),
            onBookingTimeout = onNavigateToHome,
            onMultiOperatorPaymentSuccessButBookingFailed = onMultiOperatorPaymentSuccessButBookingFailed,
            state
        )
        // Browser payment reports a Booking directly, so the caller's onPaymentComplete is passed
        // through unwrapped, and no CheckoutState is given.
        checkoutWithBrowser(
            onPaymentComplete = onPaymentComplete,
            onPaymentAborted = CheckoutNavGraphCheckoutGraphClosure1x9(navController),
            onBookingTimeout = onNavigateToHome,
            onMultiOperatorPaymentSuccessButBookingFailed = onMultiOperatorPaymentSuccessButBookingFailed,
        )
    }
}

@ExperimentalAnimationApi
private fun NavGraphBuilder.checkoutScreen(
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
    onShowTermsAndConditions: () -> Unit,
    onCheckoutResult: (CheckoutResult) -> Unit,
    onShowPriceDetails: () -> Unit,
    onShowDataProtectionHandling: () -> Unit,
    checkoutRoute: @Composable (CheckoutGraphContract) -> Unit
) {
    // Sets enter, exit and pop-exit transitions; with no pop-enter transition given, returning to
    // this screen uses the library default.
    composable(
        "overview/checkout",
        CheckoutDestination.arguments,
        enterTransition = CheckoutNavGraphCheckoutScreenClosure,
        exitTransition = CheckoutNavGraphCheckoutScreenClosure2,
        popExitTransition = CheckoutNavGraphCheckoutScreenClosure3
    ) {
        // All seven callbacks go into one CheckoutGraphContract object for the caller-supplied
        // checkoutRoute, so the screen content is decided by whoever builds the graph.
        checkoutRoute(
            CheckoutNavGraphCheckoutScreenClosure4x1(
                onNavigateUp,
                onShowTermsAndConditions,
                onCheckoutResult,
                onShowPriceDetails,
                onShowDataProtectionHandling,
                onNavigateToHome,
                onMultiOperatorPaymentSuccessButBookingFailed
            )
        )
    }
}

@OptIn(ExperimentalAnimationApi::class)
private fun NavGraphBuilder.checkoutWithSwish(
    onPaymentComplete: (CheckoutWithSwishResult) -> Unit,
    onPaymentAborted: () -> Unit,
    onBookingTimeout: () -> Unit,
    onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
    state: CheckoutState
) {
    // Every {placeholder} in this template must match a name declared in
    // PurchaseRoute.CheckoutWithSwish.arguments. The view model comes from hiltViewModel with an
    // assisted Factory, and its creationCallback captures state and this back stack entry.
    composable(
        "overview/checkout/swish?transactionId={transactionId}&bookingId={bookingId}&bookingToken={bookingToken}&email={email}&phoneNumber={phoneNumber}",
        PurchaseRoute.CheckoutWithSwish.arguments,
        enterTransition = CheckoutNavGraphCheckoutWithSwishClosure
    ) { navBackStackEntry ->
        CheckoutWithSwishRoute(
            checkoutWithSwishViewModel = hiltViewModel<CheckoutWithSwishViewModel, CheckoutWithSwishViewModel.Factory>(
                creationCallback = CheckoutNavGraphCheckoutWithSwishClosure2x1(
                    state,
                    navBackStackEntry
                )
            ),
            onPaymentComplete = onPaymentComplete,
            onPaymentAborted = onPaymentAborted,
            onBookingTimeout = onBookingTimeout,
            onMultiOperatorPaymentSuccessButBookingFailed = onMultiOperatorPaymentSuccessButBookingFailed
        )
    }
}

@OptIn(ExperimentalAnimationApi::class)
private fun NavGraphBuilder.checkoutWithBrowser(
    onPaymentComplete: (Booking) -> Unit,
    onPaymentAborted: () -> Unit,
    onBookingTimeout: () -> Unit,
    onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit
) {
    // Unlike Swish, the Bundle is parsed here in the composable body, so the non-null assertion on
    // arguments throws NullPointerException whenever the entry has no arguments.
    composable(
        route = "overview/checkout/browser?paymentMethod={paymentMethod}&transactionId={transactionId}&bookingId={bookingId}&bookingToken={bookingToken}&email={email}&bookingNumber={bookingNumber}",
        arguments = PurchaseRoute.CheckoutWithBrowser.arguments,
        enterTransition = CheckoutNavGraphCheckoutWithBrowserClosure,
    ) { navBackStackEntry ->
        val parameter = navBackStackEntry.arguments!!.asCheckoutWithBrowserViewModelParameter()
        CheckoutWithBrowserRoute(
            checkoutWithBrowserViewModel = checkoutWithBrowserViewModel(parameter),
            onPaymentComplete = onPaymentComplete,
            onPaymentAborted = onPaymentAborted,
            onBookingTimeout = onBookingTimeout,
            onMultiOperatorPaymentSuccessButBookingFailed = onMultiOperatorPaymentSuccessButBookingFailed
        )
    }
}

/**
 * transactionId, bookingId, email and phoneNumber are mandatory: a missing one throws
 * NullPointerException. bookingToken alone may be absent. For example, a Bundle holding the first
 * four strings and no bookingToken yields a parameter whose bookingToken is null.
 */
internal fun Bundle.asCheckoutWithSwishViewModelParameter() =
    CheckoutWithSwishViewModelParameter(
        transactionId = getString("transactionId")!!,
        bookingId = getString("bookingId")!!,
        email = getString("email")!!,
        phoneNumber = getString("phoneNumber")!!,
        bookingToken = getString("bookingToken")
    )

/**
 * Four keys are mandatory here: transactionId, bookingId, email and paymentMethod. bookingToken
 * and bookingNumber may be missing and become null, matching the optional query parameters of the
 * browser route.
 */
private fun Bundle.asCheckoutWithBrowserViewModelParameter() =
    CheckoutWithBrowserViewModelParameter(
        transactionId = getString("transactionId")!!,
        bookingId = getString("bookingId")!!,
        email = getString("email")!!,
        paymentMethod = getString("paymentMethod")!!,
        bookingToken = getString("bookingToken"),
        bookingNumber = getString("bookingNumber"),
    )

@OptIn(ExperimentalAnimationApi::class)
private fun NavGraphBuilder.priceDetails(
    onNavigateUp: () -> Unit,
    priceDetailsRoute: @Composable (CheckoutGraphPriceDetailsContract) -> Unit
) {
    // Declares no arguments, so the price details content must obtain its booking some other way
    // than from this entry.
    composable(
        "checkout/priceDetails",
        enterTransition = CheckoutNavGraphPriceDetailsClosure,
        exitTransition = CheckoutNavGraphPriceDetailsClosure2,
        popExitTransition = CheckoutNavGraphPriceDetailsClosure3
    ) {
        // Only onNavigateUp reaches the price details contract, so that screen can do nothing but
        // go back through this graph.
        priceDetailsRoute(CheckoutNavGraphPriceDetailsClosure4x1(onNavigateUp))
    }
}

/**
 * Requires LocalContext.current to be an Activity: any other context makes the cast throw
 * ClassCastException. The Hilt entry point CheckoutViewModelProvider supplies the assisted
 * factory. viewModel() runs the factory only when the current owner has no PriceDetailsViewModel
 * yet, so a later call with a different booking returns the existing instance.
 */
@Composable
fun priceDetailsViewModel(booking: Booking): PriceDetailsViewModel {
    return viewModel(
        factory = PriceDetailsViewModel
            .provideFactory(
                assistedFactory = EntryPointAccessors.fromActivity(
                    LocalContext.current as Activity,
                    CheckoutViewModelProvider::class.java
                ).priceDetailsViewModelFactory(),
                booking = booking
            )
    )
}

/**
 * Only two checkout failures carry over, each keeping its bookingNumber. For example,
 * Error.PaymentMayHaveSucceeded with booking number N becomes PaymentMayHaveSucceeded(N), while
 * success and every other error give null.
 */
internal val CheckoutResult.errorResult: CheckoutErrorResult?
    get() = when (this) {
        is CheckoutResult.Error.PaymentMayHaveSucceeded -> PaymentMayHaveSucceeded(this.bookingNumber)
        is CheckoutResult.Error.PaymentSuccessfulButFetchBookingFailed -> PaymentSuccessfulButFetchBookingFailed(this.bookingNumber)
        else -> null
    }

/**
 * Swish names its second case PaymentSucceededButFetchBookingFailed, yet it maps to the same
 * PaymentSuccessfulButFetchBookingFailed as the checkout screen's result. Other results give null.
 */
internal val CheckoutWithSwishResult.errorResult: CheckoutErrorResult?
    get() = when (this) {
        is CheckoutWithSwishResult.Error.PaymentMayHaveSucceeded -> PaymentMayHaveSucceeded(this.bookingNumber)
        is CheckoutWithSwishResult.Error.PaymentSucceededButFetchBookingFailed -> PaymentSuccessfulButFetchBookingFailed(
            this.bookingNumber
        )
        else -> null
    }
