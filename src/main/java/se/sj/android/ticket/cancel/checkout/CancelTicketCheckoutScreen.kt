/*
 * Builds the Compose screen where a user confirms cancelling a ticket. The route gets a Hilt view
 * model created from the given cancel state, collects its UI state and its revert-success signal,
 * maps the UI state into a screen state with rememberConfirmCancelTicketState, and renders
 * CancelTicketCheckoutScreen. Back presses and the toolbar's up action both call revertChanges
 * instead of leaving at once; the route navigates up only after the revert signal turns true. A
 * checkout result from the view model is passed to the caller through a launched effect. A
 * booking-timeout error dialog, when dismissed, also sends the user home.
 */
package se.sj.android.ticket.cancel.checkout

import android.content.res.Resources
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.checkout.BaseCheckoutViewModel.ValidationError
import se.sj.android.checkout.asCheckoutErrorDialogState
import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.RefundInfoCardState
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.purchase.common.util.BookingTimeoutErrorDialogState
import se.sj.android.purchase.common.util.cancelBookingTimeoutErrorDialogState
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.ticket.cancel.CheckoutCancelTicketState
import se.sj.android.ticket.cancel.R
import se.sj.android.ticket.cancel.checkout.ui.ConfirmPassengersSummaryState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Spacing value declared internal, so other files in this module can use it.
 */
internal val SECTION_PADDING = 24.dp

/**
 * The default model comes from hiltViewModel with an assisted factory; the creation lambda runs
 * only when the view model is first created for this owner, so later recompositions with a
 * different state reuse the existing instance.
 */
@Composable
fun CancelTicketCheckoutRoute(
    state: CheckoutCancelTicketState,
    model: CancelTicketCheckoutViewModel =
        hiltViewModel<CancelTicketCheckoutViewModel, CancelTicketCheckoutViewModel.Factory> {
            it.create(state)
        },
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onShowTermsAndConditions: () -> Unit,
    onShowDataProtectionHandling: () -> Unit,
    onShowPriceDetails: () -> Unit,
    onConfirmCancelTicketResult: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
    // recomposes on each new value.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val revertChangesSuccess by model.revertChangesSuccessSignal.collectAsStateWithLifecycle()

    // System back is intercepted so changes are reverted first; actual navigation waits for the
    // success signal handled by NavigateUpOnRevertChangesSuccessEffect.
    BackHandler { model.revertChanges() }

    // The analytics screen name follows the disruption flag: "disruptioncancel_pay" when
    // hasDisruption is true, otherwise "cancel_pay".
    LoggedScreen(screenName = if (uiState.hasDisruption) "disruptioncancel_pay" else "cancel_pay") {
        val context = LocalContext.current
        val resources = context.resources
        // Resources are passed in so the mapping can build error dialog texts.
        val confirmState = rememberConfirmCancelTicketState(uiState, resources)

        CancelTicketCheckoutScreen(
            state = confirmState,
            onNavigateUp = { model.revertChanges() },
            onBookingTimeout = onNavigateToHome,
            onConfirmCancelTicketClicked = CancelTicketCheckoutScreenCancelTicketCheckoutRouteClosure3x1(model),
            onUpdateTermsAndConditions = CancelTicketCheckoutScreenCancelTicketCheckoutRouteClosure3x2(model),
            onShowTermsAndConditions = onShowTermsAndConditions,
            onDismissErrorDialog = CancelTicketCheckoutScreenCancelTicketCheckoutRouteClosure3x3(model),
            onShowPriceDetails = onShowPriceDetails,
            onShowDataProtectionHandling = onShowDataProtectionHandling,
        )
    }

    NavigateUpOnRevertChangesSuccessEffect(revertChangesSuccess, onNavigateUp)
    OnResultCallBackEffect(model = model, callback = onConfirmCancelTicketResult)
}

/**
 * Forwards a non-null checkout result to the caller. The effect is keyed on the checkoutResult
 * holder and reads its value when it launches; a null value calls nothing. rememberUpdatedState
 * lets it call the latest callback without restarting when the caller passes a new lambda.
 */
@Composable
private fun OnResultCallBackEffect(
    model: CancelTicketCheckoutViewModel,
    callback: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
) {
    val checkoutResult = model.checkoutResult
    val currentCallback by rememberUpdatedState(callback)

    LaunchedEffect(checkoutResult) { checkoutResult.value?.let(currentCallback) }
}

/**
 * The effect restarts each time the Boolean changes and navigates only when it is true, so an
 * initial false does nothing and a change from false to true navigates once.
 */
@Composable
private fun NavigateUpOnRevertChangesSuccessEffect(
    revertChangesSuccessSignal: Boolean,
    onNavigateUp: () -> Unit,
) {
    val currentOnNavigateUp by rememberUpdatedState(onNavigateUp)
    LaunchedEffect(revertChangesSuccessSignal) {
        if (revertChangesSuccessSignal) currentOnNavigateUp()
    }
}

/**
 * Stateless screen: everything it shows comes from state and every action goes out through a
 * callback, which lets the preview render it without a view model.
 */
@Composable
internal fun CancelTicketCheckoutScreen(
    state: ConfirmCancelTicketScreenState,
    onNavigateUp: () -> Unit,
    onBookingTimeout: () -> Unit,
    onConfirmCancelTicketClicked: () -> Unit,
    onUpdateTermsAndConditions: (Boolean) -> Unit,
    onShowTermsAndConditions: () -> Unit,
    onDismissErrorDialog: () -> Unit,
    onShowPriceDetails: () -> Unit,
    onShowDataProtectionHandling: () -> Unit,
) {
    // Items are laid out with no gap between them.
    SJLazyScaffold(
        verticalArrangement = Arrangement.spacedBy(0.dp),
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.cancel_checkoutScreen_title),
                navigationIcon = CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure1x1(onNavigateUp),
            )
        },
        isLoading = state.isLoading,
        contentPadding =
            PaddingValues(bottom = activityContentPadding),
        dialog = { contentPadding ->
            state.errorDialogState?.let { errorDialogState ->
                ErrorDialog(
                    modifier = Modifier.padding(contentPadding),
                    state = errorDialogState,
                    onDismissRequest =
                        if (errorDialogState is BookingTimeoutErrorDialogState) {
                            // For a booking timeout, dismissing first clears the error and then
                            // calls onBookingTimeout; remember keeps one combined lambda until
                            // either callback changes, so recompositions do not create a new one.
                            remember(onDismissErrorDialog, onBookingTimeout) {
                                { onDismissErrorDialog(); onBookingTimeout() }
                            }
                        } else {
                            // Any other error only clears the dialog and leaves the user on this
                            // screen.
                            onDismissErrorDialog
                        },
                )
            }
        },
    ) {
        // The journey item is added only when a journey is present.
        state.journey?.let {
            item(content = CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x1x1(it, state))
        }

        // The price details item is always added, whatever the state.
        item(content = CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x2(onShowPriceDetails))

        // Refunds that were null in the view model arrive here as an empty list, so both null and
        // empty hide this item.
        if (state.refundState.refunds.isNotEmpty()) {
            item(content = CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x3(state))
        }
        // Added only when the view model supplied passengers.
        state.passengerSummaryState?.let {
            item(content = CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x4x1(it))
        }
        // Always added; it receives the whole state and the data-protection callback.
        item(
            content =
                CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x5(
                    state,
                    onShowDataProtectionHandling,
                )
        )

        // Shown only when a corporate agreement is present.
        state.corporateAgreement?.let {
            item(content = CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x6x1(it))
        }
        // Always added; it gets the terms acceptance callback and the callback that opens the
        // terms.
        item(
            content =
                CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x7(
                    state,
                    onUpdateTermsAndConditions,
                    onShowTermsAndConditions,
                )
        )
        // Added last, so it always ends the list after every optional section.
        item(content = CancelTicketCheckoutScreenCancelTicketCheckoutScreenClosure3x8(onConfirmCancelTicketClicked))
    }
}

/**
 * The caller's modifier is applied before fillMaxWidth, so the button always spans the available
 * width.
 */
@Composable
fun CompleteCancelTicketAction(modifier: Modifier = Modifier, onClick: () -> Unit) {
    SJPrimaryActionButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        text = stringResource(R.string.cancel_checkoutScreen_cancelAction),
    )
}

/**
 * remember(state) rebuilds the screen state only when the UiState key is unequal to the previous
 * one; resources is not a key, so a new Resources object with an equal state reuses the earlier
 * result.
 */
@Composable
internal fun rememberConfirmCancelTicketState(
    state: CancelTicketCheckoutViewModel.UiState,
    resources: Resources,
): ConfirmCancelTicketScreenState {
    return remember(state) {
        ConfirmCancelTicketScreenState(
            isLoading = state.isLoading,
            errorDialogState =
                if (state.errorState.exception?.isBookingTimeoutError() == true) {
                    cancelBookingTimeoutErrorDialogState(resources)
                } else {
                    state.errorState.asCheckoutErrorDialogState(resources)
                },
            passengerSummaryState =
                state.passengers?.let { ConfirmPassengersSummaryState(it) },
            contactInfo =
                ContactInfoState(
                    shouldSaveContactInfo = state.customerDetailsUiState.shouldSaveContactInfo,
                    canUpdateContactInfo = state.customerDetailsUiState.canUpdateCustomerDetails,
                    email = state.customerDetailsUiState.email,
                    phoneNumber = state.customerDetailsUiState.phoneNumber,
                    emailError =
                        state.errorState.validationErrors
                            .filterIsInstance<ValidationError.CustomerEmail>()
                            .firstOrNull(),
                    phoneNumberError =
                        state.errorState.validationErrors
                            .filterIsInstance<ValidationError.CustomerPhoneNumber>()
                            .firstOrNull(),
                ),
            cancellationFee = state.cancellationFee,
            isTermsAndConditionsAccepted = state.isTermsAndConditionsAccepted,
            journey = state.journey,
            refundState = state.refundState.asCheckoutRefundInfoCardState(),
            corporateAgreement = state.corporateAgreement,
        )
    }
}

/**
 * Converts null refunds into an empty list so the screen can test isNotEmpty without a null check.
 */
private fun CancelTicketCheckoutViewModel.RefundState.asCheckoutRefundInfoCardState():
    RefundInfoCardState {
    return RefundInfoCardState(
        refunds = refunds ?: listOf(),
        hasConsistentFlexibility = hasConsistentFlexibility,
        customerEmail = customerEmail,
    )
}

/**
 * Preview that renders the screen inside SJPreview.
 */
@Preview @Composable
private fun ConfirmCancelTicketScreenPreview() {
    SJPreview { CancelTicketCheckoutScreenPreview() }
}
