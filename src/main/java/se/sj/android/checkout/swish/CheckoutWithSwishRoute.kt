/*
 * Wires the Swish checkout screen to its view model: UI state is collected in a lifecycle-aware
 * way, mapped into content state, and user actions are forwarded to view-model methods. Results
 * leave the screen through three effects: a delivered checkout result, a multi-operator booking
 * failure found among the content state's exceptions, and an aborted-payment flag. Each effect
 * reads its callback through rememberUpdatedState, so a new lambda from the caller is used without
 * restarting the effect.
 */
package se.sj.android.checkout.swish

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedNonRefundable
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedRefundable
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedNonRefundable
import se.sj.android.purchase.common.util.isMultiOperatorBookingFailedRefundable

@Composable
internal fun CheckoutWithSwishRoute(
  viewModel: CheckoutWithSwishViewModel,
  onPaymentComplete: (CheckoutWithSwishViewModel.CheckoutWithSwishResult) -> Unit,
  onPaymentAborted: () -> Unit,
  onBookingTimeout: () -> Unit,
  onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
) {
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  // Kept as updated state so the abort effect below calls the latest lambda, even though that
  // effect restarts only when paymentAborted changes.
  val currentOnPaymentAborted by rememberUpdatedState(onPaymentAborted)
  val contentState = rememberCheckoutWithSwishContentState(uiState)

  CheckoutWithSwishScreen(
    uiState = contentState,
    onDismissError = viewModel::onDismissError,
    onBookingTimeout = onBookingTimeout,
    onDismissConfirmCancelPaymentDialog = viewModel::onDismissConfirmCancelPaymentDialog,
    onTimeToPollPayment = viewModel::onStartPollingPayment,
    onCancelPayment = viewModel::onCancelPayment,
    onConfirmCancelPayment = viewModel::showCancelPaymentDialog,
    onSwishLaunched = viewModel::onSwishLaunched,
    onSwishLaunchError = viewModel::onSwishLaunchError,
    onSwishAppResult = viewModel::onSwishAppResult,
    onLaunchSwishIntent = viewModel::onLaunchSwishIntent,
    onClosePage = {
      viewModel.clearPaymentPollException()
      onPaymentAborted()
    },
  )

  OnPaymentCompleteEffect(viewModel, onPaymentComplete)
  OnMultiOperatorPaymentSuccessButBookingFailedEffect(
    bookingNumber = uiState.bookingNumber,
    exceptions = contentState.exceptions,
    callback = onMultiOperatorPaymentSuccessButBookingFailed,
  )

  // Keyed on the flag, so the callback runs once each time paymentAborted becomes true rather than
  // on every recomposition; a false value does nothing.
  LaunchedEffect(uiState.paymentAborted) {
    if (uiState.paymentAborted) {
      currentOnPaymentAborted()
    }
  }
}

@Composable
private fun OnPaymentCompleteEffect(
  viewModel: CheckoutWithSwishViewModel,
  callback: (CheckoutWithSwishViewModel.CheckoutWithSwishResult) -> Unit,
) {
  val checkoutResult = viewModel.checkoutResult
  val currentCallback by rememberUpdatedState(callback)

  // Runs on first composition and whenever checkoutResult changes; the callback is invoked even
  // when the value is Init.
  LaunchedEffect(checkoutResult) {
    currentCallback(checkoutResult)
    // Reset so the same result is not delivered again
    viewModel.checkoutResult = CheckoutWithSwishViewModel.CheckoutWithSwishResult.Init
  }
}

@Composable
private fun OnMultiOperatorPaymentSuccessButBookingFailedEffect(
  bookingNumber: String?,
  exceptions: List<Exception>,
  callback: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
) {
  val currentCallback by rememberUpdatedState(callback)

  // Restarts only when the exception list changes. The non-refundable check comes first, so a list
  // holding both kinds reports non-refundable, passing the booking number, which may be null.
  LaunchedEffect(exceptions) {
    if (exceptions.any { it.isMultiOperatorBookingFailedNonRefundable() }) {
      currentCallback(MultiOperatorPaymentSuccessButBookingFailedNonRefundable(bookingNumber))
    } else if (exceptions.any { it.isMultiOperatorBookingFailedRefundable() }) {
      currentCallback(MultiOperatorPaymentSuccessButBookingFailedRefundable)
    }
  }
}
