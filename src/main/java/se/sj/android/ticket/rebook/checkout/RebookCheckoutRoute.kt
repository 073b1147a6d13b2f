/*
 * Connects the rebooking checkout screen to its view model and to the checkout graph's navigation
 * contract. The route collects the view model's UI state and maps it through
 * rememberRebookCheckoutScreenState into the state the screen draws. User actions go either to
 * view model methods or to contract callbacks. Two side effects run beside the screen: one turns
 * multi-operator booking failures into a navigation callback, and the other hands a finished
 * checkout result to the contract and then clears it. The dialog mapping and the multi-operator
 * effect read the same exception, and the multi-operator cases produce no dialog.
 */
package se.sj.android.ticket.rebook.checkout

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.checkout.CheckoutGraphContract
import se.sj.android.checkout.asCheckoutErrorDialogState
import se.sj.android.checkout.ui.AddVoucherBottomSheetContentState
import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.checkout.ui.payment_methods.SelectPaymentCardBottomSheetState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedNonRefundable
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedRefundable
import se.sj.android.purchase.common.util.rebookBookingTimeoutErrorDialogState
import se.sj.android.ticket.rebook.checkout.ui.RebookCheckoutScreen
import se.sj.android.ticket.rebook.checkout.ui.RebookCheckoutScreenState
import se.sj.android.ticket.rebook.checkout.ui.RebookingSummaryState

/**
 * Entry composable for the rebook payment step; it owns no state of its own and only wires the
 * view model to the contract.
 */
@Composable
fun RebookCheckoutRoute(
    viewModel: RebookCheckoutViewModel,
    contract: CheckoutGraphContract,
) {
    // Collection follows the lifecycle, so state updates are only collected while the screen's
    // lifecycle is at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The analytics screen name is recomputed from each new state, so a disruption rebooking is
    // logged under its own name.
    LoggedScreen(
        screenName = uiState.getScreenName(),
    ) {
        // Navigation actions come from the contract and state-changing actions from the view
        // model; a booking timeout leads to the home destination, not back up the stack.
        RebookCheckoutScreen(
            state = rememberRebookCheckoutScreenState(uiState),
            onNavigateUp = contract.onNavigateUp,
            onBookingTimeout = contract.onNavigateToHome,
            onPaymentMethodSelected = viewModel::setSelectedPaymentMethod,
            onUseSwishPhoneNumberChanged = viewModel::setUseSwishPhoneNumber,
            onSwishPhoneNumberChanged = viewModel::setSwishPhoneNumber,
            onPay = viewModel::checkout,
            onDismissDialog = viewModel::clearException,
            onUpdateTermsAndConditions = viewModel::setTermsAccepted,
            onShowTermsAndConditions = contract.onShowTermsAndConditions,
            onShowPriceDetails = contract.onShowPriceDetails,
            onFetchPaymentMethods = viewModel::fetchPaymentMethods,
            onShowDataProtectionHandling = contract.onShowDataProtectionHandling,
            onSelectPaymentCard = viewModel::updateSelectedPaymentCard,
            onSelectOtherPaymentCard = viewModel::clearSelectedPaymentCard,
            onAddVoucherClick = viewModel::addVoucher,
            onVoucherDismiss = viewModel::resetAddVoucherState,
            onRemoveVoucherClick = viewModel::removeVoucher,
            onHandleSavedPaymentCards = contract.onHandleSavedPaymentCards,
        )
    }

    // Placed outside LoggedScreen, so it runs from the route's composition whatever the screen
    // draws; the booking number is passed for the non-refundable case.
    OnMultiOperatorPaymentSuccessButBookingFailedEffect(
        uiState.rebookingSummaryUiState.booking.bookingNumber,
        uiState.errorState.exception,
        contract.onMultiOperatorPaymentSuccessButBookingFailed,
    )

    // Delivers the checkout result to the graph contract, which decides where to go after payment.
    OnCheckoutResultCallbackEffect(viewModel, contract.onCheckoutResult)
}

private fun RebookCheckoutViewModel.UiState.getScreenName(): String {
    // For example, a state with hasDisruption true is logged as "disruptionrebook_pay"; otherwise
    // it is "rebook_pay".
    return if (hasDisruption) "disruptionrebook_pay" else "rebook_pay"
}

/**
 * Fires the contract callback when the current exception is a multi-operator failure in which
 * payment went through but the booking did not.
 */
@Composable
private fun OnMultiOperatorPaymentSuccessButBookingFailedEffect(
    bookingNumber: String,
    exception: Throwable?,
    callback: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
) {
    // Keeps the latest callback without restarting the effect when only the lambda instance
    // changes.
    val currentCallback by rememberUpdatedState(callback)

    // Keyed on the exception, so the effect reruns only when a different exception arrives; a null
    // exception matches no branch and does nothing.
    LaunchedEffect(exception) {
        when {
            // Checked before the refundable case, so an exception that matched both would be
            // reported as non-refundable.
            exception != null && exception.isMultiOperatorBookingFailedNonRefundable() -> {
                currentCallback(
                    MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedNonRefundable(
                        bookingNumber,
                    ),
                )
            }

            exception != null && exception.isMultiOperatorBookingFailedRefundable() -> {
                // The refundable variant carries no booking number, unlike the non-refundable one.
                currentCallback(MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedRefundable)
            }
        }
    }
}

/**
 * Passes a non-null checkout result to the callback once, then replaces the result holder so the
 * same result is not delivered again.
 */
@Composable
fun OnCheckoutResultCallbackEffect(
    viewModel: RebookCheckoutViewModel,
    callback: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
) {
    // The effect is keyed on this holder object, not on the value inside it.
    val checkoutResult = viewModel.checkoutResult
    val currentCallback by rememberUpdatedState(callback)

    // After delivery a new holder with a null value is assigned; if that restarts the effect, the
    // null value makes it a no-op.
    LaunchedEffect(checkoutResult) {
        checkoutResult.value?.let {
            currentCallback(it)
            // set the result to null once it has been delivered
            viewModel.checkoutResult = BaseCheckoutViewModel.PaymentCheckoutResult(null)
        }
    }
}

/**
 * Builds the screen's immutable state from the view model's UI state, taking string resources from
 * the current context by default.
 */
@Composable
fun rememberRebookCheckoutScreenState(
    uiState: RebookCheckoutViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
): RebookCheckoutScreenState {
    // Keyed only on uiState, so every new UI state rebuilds the whole screen state. Adding
    // vouchers is turned off when the price to pay is zero. Each contact field shows only the
    // first matching validation error, or none. Saved cards fall back to an empty list when
    // payment methods are null, have no value, or have no method with that code.
    return remember(uiState) {
        RebookCheckoutScreenState(
            isLoading = uiState.isLoading,
            errorDialog = when {
                uiState.errorState.exception?.isMultiOperatorBookingFailedRefundable() == true -> {
                    // Handled by OnMultiOperatorPaymentSuccessButBookingFailedEffect
                    null
                }

                uiState.errorState.exception?.isMultiOperatorBookingFailedNonRefundable() == true -> {
                    // Handled by OnMultiOperatorPaymentSuccessButBookingFailedEffect
                    null
                }

                // A booking timeout gets a dedicated rebooking dialog built from resources.
                uiState.errorState.exception?.isBookingTimeoutError() == true -> {
                    rebookBookingTimeoutErrorDialogState(resources)
                }

                else -> {
                    // Every other error state, including one with no exception, goes through the
                    // shared checkout error mapping.
                    uiState.errorState.asCheckoutErrorDialogState(resources)
                }
            },
            rebookingSummaryState = RebookingSummaryState(
                booking = uiState.rebookingSummaryUiState.booking,
                loadingVoucherCodes = uiState.rebookingSummaryUiState.loadingVoucherCodes,
                removeVoucherException = uiState.rebookingSummaryUiState.removeVoucherException,
                isVouchersEnabled = uiState.rebookingSummaryUiState.isVouchersEnabled,
                isAddVouchersEnabled = !uiState.rebookingSummaryUiState.booking.priceToPay.isZero(),
            ),
            contactInfo = ContactInfoState(
                shouldSaveContactInfo = uiState.customerDetailsState.shouldSaveContactInfo,
                canUpdateContactInfo = uiState.customerDetailsState.canUpdateCustomerDetails,
                email = uiState.customerDetailsState.email,
                phoneNumber = uiState.customerDetailsState.phoneNumber,
                emailError = uiState.errorState.validationErrors
                    .filterIsInstance<BaseCheckoutViewModel.ValidationError.CustomerEmail>()
                    .firstOrNull(),
                phoneNumberError = uiState.errorState.validationErrors
                    .filterIsInstance<BaseCheckoutViewModel.ValidationError.CustomerPhoneNumber>()
                    .firstOrNull(),
            ),
            paymentMethods = uiState.paymentState.methodState.paymentMethods,
            selectedPaymentMethod = uiState.paymentState.methodState.selectedPaymentMethod,
            refundState = uiState.refundState.asCheckoutRefundInfoCardState(),
            paymentState = uiState.paymentState,
            isTermsAndConditionsAccepted = uiState.paymentState.isTermsAndConditionsAccepted,
            selectPaymentCardState = SelectPaymentCardBottomSheetState(
                // Saved cards come from the hosted card payment method
                cards = uiState.paymentState.methodState.paymentMethods
                    ?.getOrNull()
                    ?.firstOrNull { it.code == "HOSTED_CARD_APP" }
                    ?.paymentTokens
                    ?: emptyList(),
                selectedCardId = uiState.paymentState.methodState.cardPaymentMethodState.selectedCardId,
            ),
            addVoucherState = AddVoucherBottomSheetContentState(
                error = uiState.addVoucherState.error,
                isLoading = uiState.addVoucherState.isLoading,
            ),
            addedVoucherCodes = uiState.addVoucherState.addedCodes,
            isLoggedIn = uiState.isLoggedIn,
        )
    }
}

/**
 * A null checkoutRefunds becomes an empty refund list; the flexibility flag and customer email are
 * copied through unchanged.
 */
private fun RebookCheckoutViewModel.RefundState.asCheckoutRefundInfoCardState(): RefundInfoCardState {
    return RefundInfoCardState(
        refunds = checkoutRefunds?.refunds.orEmpty(),
        hasConsistentFlexibility = hasConsistentFlexibility,
        customerEmail = customerEmail,
    )
}
