/*
 * Drives the travel-pass checkout screen. It gets a view model from a Hilt assisted factory seeded
 * with the given CheckoutState and collects its UiState in a lifecycle-aware way. That state is
 * mapped into a CheckoutScreenState for the shared CheckoutScreen. Input and payment actions go
 * back to the view model, and navigation actions go to the CheckoutGraphContract. A separate
 * effect passes each non-null checkout result to the contract once, then resets it.
 */
package se.sj.android.purchase.travel_pass.checkout

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.checkout.BaseCheckoutViewModel.ValidationError
import se.sj.android.checkout.CheckoutGraphContract
import se.sj.android.checkout.CheckoutScreen
import se.sj.android.checkout.CheckoutScreenState
import se.sj.android.checkout.asCheckoutErrorDialogState
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.checkout.ui.AddVoucherBottomSheetContentState
import se.sj.android.checkout.ui.BookingSummaryState
import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.PassengerInfoState
import se.sj.android.checkout.ui.payment_methods.SelectPaymentCardBottomSheetState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedNonRefundable
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedRefundable
import se.sj.android.purchase.common.util.travelpassBookingTimeoutErrorDialogState
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

/**
 * The default viewModel argument hands state to factory.create, so the CheckoutState passed here
 * is what the view model starts from. A caller that supplies its own viewModel bypasses that
 * seeding.
 */
@Composable
fun PurchaseTravelPassCheckoutRoute(
    state: CheckoutState,
    viewModel: PurchaseTravelPassCheckoutViewModel = hiltViewModel<
        PurchaseTravelPassCheckoutViewModel,
        PurchaseTravelPassCheckoutViewModel.Factory> { factory -> factory.create(state) },
    contract: CheckoutGraphContract,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Each new
    // UiState emitted afterwards triggers recomposition and, through the remember key below, a new
    // screen state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Sits outside LoggedScreen and CheckoutScreen, so result delivery does not depend on what the
    // screen content composes.
    OnPurchaseSuccessCallbackEffect(
        viewModel = viewModel,
        onCheckoutResult = contract.onCheckoutResult,
    )

    // Everything the checkout screen shows is wrapped in analytics logging under the screen name
    // "travelpass_pay".
    LoggedScreen(screenName = "travelpass_pay") {
        // Handlers are either method references or closure objects that each capture the same
        // viewModel. A booking timeout sends the user home through the contract rather than up,
        // and the other navigation callbacks are passed straight through from the contract.
        CheckoutScreen(
            state = uiState.rememberPurchaseTravelPassScreenState(),
            onNavigateUp = contract.onNavigateUp,
            onBookingTimeout = contract.onNavigateToHome,
            onPriceDetailsClick = contract.onShowPriceDetails,
            onCustomerEmailChanged = viewModel::setCustomerEmail,
            onCustomerPhoneNumberChanged = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x2(viewModel),
            onShouldSaveContactInfoChanged = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x3(viewModel),
            onPaymentMethodSelected = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x4(viewModel),
            onUseSwishPhoneNumberChanged = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x5(viewModel),
            onSwishPhoneNumberChanged = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x6(viewModel),
            onPay = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x7(viewModel),
            onDismissDialog = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x8(viewModel),
            onTermsAndConditionsCheckedChanged = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x9(viewModel),
            onShowTermsAndConditions = contract.onShowTermsAndConditions,
            onCompanyInvoiceReferenceChanged = viewModel::setCompanyInvoiceReference,
            onTravelAccountReferenceChanged = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x11(viewModel),
            onFetchPaymentMethods = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x12(viewModel),
            onPassengerFlagChanged = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x13(viewModel),
            onShowDataProtectionHandling = contract.onShowDataProtectionHandling,
            onAddVoucherClick = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x14(viewModel),
            onVoucherDismiss = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x15(viewModel),
            onRemoveVoucherClick = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x16(viewModel),
            onSelectPaymentCard = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x17(viewModel),
            onSelectOtherPaymentCard = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x18(viewModel),
            onHandleSavedPaymentCards = contract.onHandleSavedPaymentCards,
        )
    }
}

// Forwards the checkout result from the view model to onCheckoutResult and clears it
// after invoking
@Composable
private fun OnPurchaseSuccessCallbackEffect(
    viewModel: PurchaseTravelPassCheckoutViewModel,
    onCheckoutResult: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
) {
    // The checkout result is read once per composition of this function and used as the effect key
    // below.
    val checkoutResult = viewModel.checkoutResult
    // The effect restarts only when checkoutResult becomes a value not equal to the current key.
    // Merely recomposing with the same result object does not re-run it.
    LaunchedEffect(checkoutResult) {
        // A wrapper holding null does nothing, so the reset value assigned below causes no second
        // callback.
        checkoutResult.value?.let { result ->
            onCheckoutResult(result)
            // Replacing the result with an empty wrapper keeps a stale result from being delivered
            // again if this effect later re-enters composition.
            viewModel.checkoutResult = BaseCheckoutViewModel.PaymentCheckoutResult(null)
        }
    }
}

/**
 * remember(this) rebuilds the screen state only when the UiState changes by equality. Resources
 * default to those of the current LocalContext, which are used for dialog texts.
 */
@Composable
private fun PurchaseTravelPassCheckoutViewModel.UiState.rememberPurchaseTravelPassScreenState(
    resources: Resources = LocalContext.current.resources,
) = remember(this) {
    // Contact email and phone errors take only the first matching validation error, while first-
    // and last-name errors keep every match, one per passenger field. The payment card list falls
    // back to empty when no payment method is selected. Adding vouchers is disabled once the price
    // to pay is zero.
    CheckoutScreenState(
        isLoading = isLoading,
        errorDialog = when {
            // Error cases are checked in order and the first match wins. A refundable
            // multi-operator booking failure yields no error dialog from this state, even if the
            // same exception would also count as a timeout.
            errorState.exception?.isMultiOperatorBookingFailedRefundable() == true -> null
            // A non-refundable multi-operator booking failure likewise yields no dialog here.
            errorState.exception?.isMultiOperatorBookingFailedNonRefundable() == true -> null
            // A booking timeout gets the travel-pass-specific dialog. Every other error state,
            // including one without an exception, falls through to the generic checkout error
            // dialog mapping.
            errorState.exception?.isBookingTimeoutError() == true -> travelpassBookingTimeoutErrorDialogState(resources)
            else -> errorState.asCheckoutErrorDialogState(resources)
        },
        bookingSummaryState = BookingSummaryState(
            booking = booking,
            loadingVoucherCodes = loadingVoucherCodes,
            null,
            isVouchersEnabled = isVouchersEnabled,
            isAddVouchersEnabled = !booking.priceToPay.isZero(),
        ),
        contactInfo = ContactInfoState(
            shouldSaveContactInfo = customerDetailsState.shouldSaveContactInfo,
            canUpdateContactInfo = customerDetailsState.canUpdateCustomerDetails,
            email = customerDetailsState.email,
            phoneNumber = customerDetailsState.phoneNumber,
            emailError = errorState.validationErrors.find { it is ValidationError.CustomerEmail } as? ValidationError.CustomerEmail,
            phoneNumberError = errorState.validationErrors.find { it is ValidationError.CustomerPhoneNumber } as? ValidationError.CustomerPhoneNumber,
        ),
        isTermsAndConditionsAccepted = paymentState.isTermsAndConditionsAccepted,
        passengerInfo = PassengerInfoState(
            passengers = passengerState.passengers,
            showEarnPrioPointsSwitch = passengerState.canEarnPrioPoints,
            firstNameErrors = errorState.validationErrors
                .filterIsInstance<ValidationError.FirstName>(),
            lastNameErrors = errorState.validationErrors
                .filterIsInstance<ValidationError.LastName>(),
        ),
        paymentMethodState = paymentState.methodState,
        addVoucherState = AddVoucherBottomSheetContentState(
            error = addVoucherState.error,
            isLoading = addVoucherState.isLoading,
        ),
        addedVoucherCodes = addVoucherState.addedCodes,
        validationErrors = errorState.validationErrors,
        selectPaymentCardState = SelectPaymentCardBottomSheetState(
            cards = paymentState.methodState.selectedPaymentMethod?.paymentTokens ?: emptyList(),
            selectedCardId = paymentState.methodState.cardPaymentMethodState.selectedCardId,
        ),
        isLoggedIn = isLoggedIn,
    )
}
