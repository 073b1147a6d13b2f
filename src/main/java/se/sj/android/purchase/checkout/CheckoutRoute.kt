/*
 * Connects the checkout screen to its view model and to the navigation contract. UI state is
 * collected with lifecycle awareness and turned into screen state, and each user action goes
 * either to a view model method or to a contract callback. Two effects run beside the screen. One
 * maps a multi-operator booking failure in the error state to a contract callback. The other
 * forwards each checkout result and then clears the payment transaction.
 */
package se.sj.android.purchase.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.checkout.CheckoutGraphContract
import se.sj.android.checkout.CheckoutScreen
import se.sj.android.checkout.CheckoutViewModel
import se.sj.android.checkout.rememberCheckoutScreenState
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedNonRefundable
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedRefundable

/**
 * The default view model is built through its assisted factory, seeded with the given state.
 * Callers can pass their own view model instead.
 */
@Composable
fun CheckoutRoute(
    state: CheckoutState,
    viewModel: CheckoutViewModel = hiltViewModel<CheckoutViewModel, CheckoutViewModel.Factory> { factory -> factory.create(state) },
    contract: CheckoutGraphContract,
) {
    // Collection pauses while the lifecycle is below started, so uiState keeps its last value
    // until collection resumes.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    LoggedScreen("book_pay") {
        // Screen state is derived from the latest uiState, so every new emission reaches the
        // screen through here.
        val screenState = rememberCheckoutScreenState(uiState)
        CheckoutScreen(
            state = screenState,
            onNavigateUp = contract.onNavigateUp,
            onBookingTimeout = contract.onNavigateToHome,
            onPriceDetailsClick = contract.onShowPriceDetails,
            onCustomerEmailChanged = CheckoutRouteCheckoutRouteClosure2x2(viewModel),
            onCustomerPhoneNumberChanged = CheckoutRouteCheckoutRouteClosure2x3(viewModel),
            onShouldSaveContactInfoChanged = CheckoutRouteCheckoutRouteClosure2x4(viewModel),
            onPaymentMethodSelected = CheckoutRouteCheckoutRouteClosure2x5(viewModel),
            onUseSwishPhoneNumberChanged = CheckoutRouteCheckoutRouteClosure2x9(viewModel),
            onSwishPhoneNumberChanged = CheckoutRouteCheckoutRouteClosure2x8(viewModel),
            onPay = CheckoutRouteCheckoutRouteClosure2x6(viewModel),
            onDismissDialog = CheckoutRouteCheckoutRouteClosure2x7(viewModel),
            onTermsAndConditionsCheckedChanged = CheckoutRouteCheckoutRouteClosure2x10(viewModel),
            onShowTermsAndConditions = contract.onShowTermsAndConditions,
            onCompanyInvoiceReferenceChanged = CheckoutRouteCheckoutRouteClosure2x11(viewModel),
            onTravelAccountReferenceChanged = CheckoutRouteCheckoutRouteClosure2x13(viewModel),
            onFetchPaymentMethods = CheckoutRouteCheckoutRouteClosure2x12(viewModel),
            onPassengerNameChanged = viewModel::setPassengerFirstName,
            onPassengerDetailsChanged = viewModel::setPassengerLastName,
            onShowDataProtectionHandling = contract.onShowDataProtectionHandling,
            onAddVoucherClick = viewModel::addVoucher,
            onVoucherDismiss = viewModel::resetAddVoucherState,
            onRemoveVoucherClick = viewModel::removeVoucher,
            onSelectPaymentCard = viewModel::updateSelectedPaymentCard,
            onSelectOtherPaymentCard = viewModel::clearSelectedPaymentCard,
            onHandleSavedPaymentCards = contract.onHandleSavedPaymentCards,
        )
    }
    // The booking number comes from the route's initial state argument, not from uiState. The
    // exception comes from the current error state.
    OnMultiOperatorPaymentSuccessButBookingFailedEffect(
        bookingNumber = state.booking.bookingNumber,
        throwable = uiState.errorState.exception,
        callback = contract.onMultiOperatorPaymentSuccessButBookingFailed,
    )
    // This effect sits outside LoggedScreen, next to the failure effect, so neither depends on the
    // screen's content block.
    OnResultCallbackEffect(
        viewModel = viewModel,
        callback = contract.onCheckoutResult,
    )
}

/**
 * Restarts whenever the throwable changes. A null throwable, or one that matches neither
 * predicate, produces no callback. rememberUpdatedState lets a new callback take over without
 * restarting the effect for the same throwable.
 */
@Composable
fun OnMultiOperatorPaymentSuccessButBookingFailedEffect(
    bookingNumber: String?,
    throwable: Throwable?,
    callback: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
) {
    val currentCallback by rememberUpdatedState(callback)
    LaunchedEffect(throwable) {
        // Non-refundable is checked first. If a throwable satisfies both predicates, only the
        // non-refundable variant, which carries the booking number, is sent.
        if (throwable != null && throwable.isMultiOperatorBookingFailedNonRefundable()) {
            currentCallback(MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedNonRefundable(bookingNumber))
        } else if (throwable != null && throwable.isMultiOperatorBookingFailedRefundable()) {
            currentCallback(MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedRefundable)
        }
    }
}

/**
 * Hands each non-null checkout result to the contract once, then asks the view model to clear its
 * payment transaction.
 */
@Composable
private fun OnResultCallbackEffect(
    viewModel: CheckoutViewModel,
    callback: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
) {
    val checkoutResult = viewModel.checkoutResult
    val currentCallback by rememberUpdatedState(callback)
    // Keyed on the held value, so this runs again for each new result set while the screen is
    // shown.
    LaunchedEffect(checkoutResult.value) {
        checkoutResult.value?.let { result ->
            currentCallback(result)
            // Runs only after the callback has returned, so the result is delivered before the
            // transaction is cleared.
            viewModel.clearPaymentTransaction()
        }
    }
}
