/*
 * Connects the checkout screen to its view model and navigation contract. The view model's UI
 * state is collected and rendered by CheckoutScreen inside a logged screen. User input goes either
 * to view model methods or to navigation callbacks on the contract. Two effects run alongside the
 * screen: one turns a booking failure after a successful multi-operator payment into a refundable
 * or non-refundable outcome, and one passes the checkout result to the contract and then clears
 * the payment transaction.
 */
package se.sj.android.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedNonRefundable
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedRefundable

/**
 * The default view model comes from Hilt through an assisted factory that receives the incoming
 * state, so callers only pass their own instance when they need to replace it.
 */
@Composable
fun CheckoutRoute(
    state: CheckoutState,
    viewModel: CheckoutViewModel = hiltViewModel<CheckoutViewModel, CheckoutViewModel.Factory> { factory ->
        factory.create(state = state)
    },
    contract: CheckoutGraphContract,
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen does not take updates
    // while it is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The screen name "book_pay" is the key under which this screen is logged for analytics.
    LoggedScreen(
        screenName = "book_pay",
    ) {
        CheckoutScreen(
            state = rememberCheckoutScreenState(uiState = uiState),
            onNavigateUp = contract.onNavigateUp,
            onBookingTimeout = contract.onNavigateToHome,
            onPriceDetailsClick = contract.onShowPriceDetails,
            onCustomerEmailChanged = viewModel::setCustomerEmail,
            onCustomerPhoneNumberChanged = CheckoutRouteCheckoutRouteClosure2x2(viewModel),
            onShouldSaveContactInfoChanged = CheckoutRouteCheckoutRouteClosure2x3(viewModel),
            onPaymentMethodSelected = CheckoutRouteCheckoutRouteClosure2x4(viewModel),
            onUseSwishPhoneNumberChanged = CheckoutRouteCheckoutRouteClosure2x5(viewModel),
            onSwishPhoneNumberChanged = CheckoutRouteCheckoutRouteClosure2x6(viewModel),
            onPay = CheckoutRouteCheckoutRouteClosure2x7(viewModel),
            onDismissDialog = CheckoutRouteCheckoutRouteClosure2x8(viewModel),
            onTermsAndConditionsCheckedChanged = CheckoutRouteCheckoutRouteClosure2x9(viewModel),
            onShowTermsAndConditions = contract.onShowTermsAndConditions,
            onCompanyInvoiceReferenceChanged = viewModel::setCompanyInvoiceReference,
            onTravelAccountReferenceChanged = viewModel::setTravelAccountReference,
            onFetchPaymentMethods = viewModel::fetchPaymentMethods,
            onPassengerNameChanged = viewModel::setPassengerFirstName,
            onPassengerDetailsChanged = viewModel::setPassengerLastName,
            onShowDataProtectionHandling = contract.onShowDataProtectionHandling,
            onAddVoucherClick = CheckoutRouteCheckoutRouteClosure2x15(viewModel),
            onVoucherDismiss = CheckoutRouteCheckoutRouteClosure2x16(viewModel),
            onRemoveVoucherClick = CheckoutRouteCheckoutRouteClosure2x17(viewModel),
            onSelectPaymentCard = CheckoutRouteCheckoutRouteClosure2x18(viewModel),
            onSelectOtherPaymentCard = CheckoutRouteCheckoutRouteClosure2x19(viewModel),
            onHandleSavedPaymentCards = contract.onHandleSavedPaymentCards,
        )
    }

    // The booking number comes from the state passed into the route, but the exception comes from
    // the view model's UI state.
    OnMultiOperatorPaymentSuccessButBookingFailedEffect(
        bookingNumber = state.booking.bookingNumber,
        throwable = uiState.errorState.exception,
        callback = contract.onMultiOperatorPaymentSuccessButBookingFailed,
    )

    OnResultCallbackEffect(
        viewModel = viewModel,
        callback = contract.onCheckoutResult,
    )
}

@Composable
fun OnMultiOperatorPaymentSuccessButBookingFailedEffect(
    bookingNumber: String?,
    throwable: Throwable?,
    callback: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
) {
    // Holding the latest callback here lets the running effect call it without restarting when the
    // caller passes a new lambda.
    val currentCallback by rememberUpdatedState(
        newValue = callback,
    )

    // The effect restarts only when a different throwable arrives. A null throwable, or one that
    // matches neither check, does nothing.
    LaunchedEffect(throwable) {
        if (throwable != null) {
            // The non-refundable check runs first, so a throwable that would pass both checks is
            // reported as non-refundable.
            if (throwable.isMultiOperatorBookingFailedNonRefundable()) {
                currentCallback(
                    MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedNonRefundable(bookingNumber),
                )
            } else if (throwable.isMultiOperatorBookingFailedRefundable()) {
                currentCallback(
                    MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedRefundable,
                )
            }
        }
    }
}

@Composable
private fun OnResultCallbackEffect(
    viewModel: CheckoutViewModel,
    callback: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
) {
    // Reading result.value as the effect key means a new result restarts the effect.
    val result = viewModel.checkoutResult

    val currentCallback by rememberUpdatedState(newValue = callback)

    // Keyed on the value held by viewModel.checkoutResult, so this effect restarts whenever a
    // result arrives, including one arriving after the screen first composed.
    LaunchedEffect(result.value) {
        result.value?.let {
            currentCallback(it)
            // The payment transaction is cleared only after the callback has received the result,
            // and only when a result is present.
            viewModel.clearPaymentTransaction()
        }
    }
}
