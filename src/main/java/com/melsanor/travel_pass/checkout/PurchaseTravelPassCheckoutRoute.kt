/*
 * Connects the travel pass checkout view model to the shared checkout screen. The route collects
 * the model's UI state, turns it into a screen state that is rebuilt only when the UI state
 * changes, and routes each user action either to the model or to a navigation callback from the
 * contract. A separate effect watches the model's checkout result holder. When that holder has a
 * value, the effect passes it to the contract and then puts an empty result in its place.
 */
package com.melsanor.travel_pass.checkout

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.checkout.CheckoutGraphContract
import se.sj.android.checkout.CheckoutScreen
import se.sj.android.checkout.CheckoutScreenState
import se.sj.android.checkout.asDialogState
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.PassengerInfoState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedNonRefundable
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedRefundable
import se.sj.android.purchase.common.util.travelpassBookingTimeoutErrorDialogState

/**
 * When no model is passed, one is obtained through its Hilt factory, and the factory receives the
 * given checkout state.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun PurchaseTravelPassCheckoutRoute(
    state: CheckoutState,
    model: PurchaseTravelPassCheckoutViewModel = hiltViewModel<PurchaseTravelPassCheckoutViewModel, PurchaseTravelPassCheckoutViewModel.Factory> { factory ->
        factory.create(state)
    },
    contract: CheckoutGraphContract,
) {
    // Collection follows the lifecycle, so the UI state is only gathered while the screen's
    // lifecycle is active.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Called on every composition of the route, outside the logged content, so result delivery
    // does not depend on what the screen renders.
    OnPurchaseSuccessCallbackEffect(
        model = model,
        onCheckoutResult = contract.onCheckoutResult,
    )
    // The whole checkout screen is wrapped in LoggedScreen under the fixed tag "travelpass_pay".
    LoggedScreen(tag = "travelpass_pay") {
        // Rebuilt only when the collected UI state differs from the previous one, because the
        // mapping is remembered with the state as its key.
        val screenState = uiState.rememberPurchaseTravelPassScreenState()
        // Navigation callbacks come straight from the contract. Email and invoice reference
        // changes are method references on the model, and the remaining callbacks are each built
        // from the model.
        CheckoutScreen(
            state = screenState,
            onNavigateUp = contract.onNavigateUp,
            onNavigateToLogin = contract.onNavigateToHome,
            onShowPriceDetails = contract.onShowPriceDetails,
            onEmailChange = model::setCustomerEmail,
            onPromocodeUpdated = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x2(model),
            onApplyPromocode = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x3(model),
            onPaymentMethodChanged = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x4(model),
            onPaymentEvent = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x5(model),
            onAcceptTermsAndCondition = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x6(model),
            onCheckout = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x7(model),
            onDismissPaymentVerification = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x8(model),
            onShouldSaveContactInfo = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x9(model),
            onShowTermsAndConditions = contract.onShowTermsAndConditions,
            onCompanyInvoiceReferenceUpdated = model::setCompanyInvoiceReference,
            onDismissTermsAndConditions = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x11(model),
            onLoadPassengers = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x12(model),
            onEarnPrioPointCheckedChange = PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x13(model),
            onDataProtectionHandlingInfoClick = contract.onShowDataProtectionHandling,
        )
    }
}

/**
 * Delivers a finished checkout result to the caller through the contract.
 */
@Composable
private fun OnPurchaseSuccessCallbackEffect(
    model: PurchaseTravelPassCheckoutViewModel,
    onCheckoutResult: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
) {
    val checkoutResult = model.checkoutResult
    // Keyed on the holder object itself, so the effect restarts only when the model exposes a
    // different holder.
    LaunchedEffect(checkoutResult) {
        // A null value means no result is waiting, so nothing is delivered.
        checkoutResult.value?.let { result ->
            onCheckoutResult(result)
            // Replacing the holder with a null result means a later run of the effect finds
            // nothing to pass on again.
            model.checkoutResult = BaseCheckoutViewModel.PaymentCheckoutResult(null)
        }
    }
}

/**
 * Resources default to those of the current context; they are used only to build error dialog
 * states.
 */
@Composable
private fun PurchaseTravelPassCheckoutViewModel.UiState.rememberPurchaseTravelPassScreenState(
    resources: Resources = LocalContext.current.resources,
): CheckoutScreenState {
    // The receiver UI state is the remember key, so the checkout screen state below is recomputed
    // only when it changes.
    return remember(this) {
        CheckoutScreenState(
            isLoading = isLoading,
            errorState = if (errorState.exception?.isMultiOperatorBookingFailedRefundable() == true) {
                // A refundable multi-operator booking failure produces no error dialog.
                null
            } else if (errorState.exception?.isMultiOperatorBookingFailedNonRefundable() == true) {
                // A non-refundable multi-operator booking failure also produces no error dialog.
                null
            } else if (errorState.exception?.isBookingTimeoutError() == true) {
                // Booking timeouts get their own travel pass dialog state instead of the generic
                // one.
                resources.travelpassBookingTimeoutErrorDialogState()
            } else {
                errorState.asDialogState(resources)
            },
            booking = booking,
            contactInfoState = ContactInfoState(
                shouldSaveContactInfo =
                customerDetailsState.shouldSaveContactInfo,
                canUpdateCustomerDetails =
                customerDetailsState.canUpdateCustomerDetails,
                email =
                customerDetailsState.email,
                phoneNumber =
                customerDetailsState.phoneNumber,
            ),
            isTermsAndConditionsAccepted =
            paymentState.isTermsAndConditionsAccepted,
            passengerInfoState = PassengerInfoState(
                passengers =
                passengerState.passengers,
                canEarnPrioPoints =
                passengerState.canEarnPrioPoints,
            ),
            paymentMethodState = paymentState.methodState,
        )
    }
}
