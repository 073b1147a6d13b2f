/*
 * Shows the browser payment step of checkout and connects it to its view model.
 * checkoutWithBrowserViewModel builds the view model from the activity's entry point.
 * CheckoutWithBrowserRoute maps its state into a CheckoutWithBrowserScreenState, forwards user
 * actions back to it, and turns a confirmed booking, an abort or a multi-operator failure into the
 * caller's callbacks. CheckoutWithBrowserScreen shows a spinner, an in-app web view, or a waiting
 * view after sending the page to an external browser, while CheckoutWithBrowserDialogs picks the
 * error dialog and the cancel confirmation. PaymentWebView stops navigation to a checkout callback
 * path and reports failure or success from its paymentStatus query parameter.
 */
package se.sj.android.checkout.browser

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import se.sj.android.checkout.CheckoutViewModelProvider
import se.sj.android.checkout.OnMultiOperatorPaymentSuccessButBookingFailedEffect
import se.sj.android.checkout.R
import se.sj.android.checkout.repository.Referrer
import se.sj.android.checkout.util.asErrorDialogState
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed
import se.sj.android.purchase.common.util.PaymentPollException
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.purchaseBookingTimeoutErrorDialogState
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

/**
 * What the browser payment step shows, taken from the view model's [CheckoutWithBrowserViewModel.UiState].
 * [isComplete] is true once the polled payment is complete and the booking is being confirmed.
 */
data class CheckoutWithBrowserScreenState(
    val paymentMethod: String,
    val exception: Exception?,
    val paymentUrl: String?,
    val showCancelPaymentDialog: Boolean,
    val cancelingPayment: Boolean,
    val paymentAborted: Boolean,
    val paymentFailed: Boolean,
    val paymentStatusSuccess: Boolean,
    val isComplete: Boolean,
    val isInAppBrowserEnabled: Boolean,
) {
    /** The payment page is left once the payment went through, failed or is being cancelled. */
    val isWaitingForPaymentPage: Boolean
        get() = paymentUrl != null && !cancelingPayment && !paymentAborted && !paymentFailed &&
            !paymentStatusSuccess && !isComplete
}

@Composable
internal fun checkoutWithBrowserViewModel(parameter: CheckoutWithBrowserViewModelParameter): CheckoutWithBrowserViewModel {
    // The factory comes from the activity's Hilt entry point, so the context must be the activity.
    val factory = EntryPointAccessors.fromActivity(
        LocalContext.current as Activity,
        CheckoutViewModelProvider::class.java,
    ).checkoutWithBrowserViewModelFactory()
    // The factory is used only when the current store holds no such view model yet; otherwise the
    // stored one is returned and this parameter is ignored.
    return viewModel(factory = CheckoutWithBrowserViewModel.provideFactory(assistedFactory = factory, parameter = parameter))
}

@Composable
internal fun CheckoutWithBrowserRoute(
    viewModel: CheckoutWithBrowserViewModel,
    onPaymentComplete: (Booking) -> Unit,
    onPaymentAborted: () -> Unit,
    onBookingTimeout: () -> Unit,
    onMultiOperatorPaymentSuccessButBookingFailed: (MultiOperatorPaymentSuccessButBookingFailed) -> Unit,
) {
    // Both flows are collected only while the lifecycle is at least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val confirmedBooking by viewModel.confirmedBooking.collectAsStateWithLifecycle()
    // Lets the long-running effects below call the newest lambdas without restarting when the
    // caller passes new ones.
    val currentOnPaymentComplete by rememberUpdatedState(onPaymentComplete)
    val currentOnPaymentAborted by rememberUpdatedState(onPaymentAborted)

    // onClosePage goes straight to onPaymentAborted, so closing from the failed-payment or
    // poll-error dialog leaves without calling the view model's cancel.
    CheckoutWithBrowserScreen(
        state = remember(uiState) {
            // Rebuilt only when the view model emits a new uiState; isComplete is taken from
            // aggregatedStatusIsComplete.
            CheckoutWithBrowserScreenState(
                paymentMethod = uiState.paymentMethod,
                exception = uiState.exception,
                paymentUrl = uiState.paymentUrl,
                showCancelPaymentDialog = uiState.showCancelPaymentDialog,
                cancelingPayment = uiState.cancelingPayment,
                paymentAborted = uiState.paymentAborted,
                paymentFailed = uiState.paymentFailed,
                paymentStatusSuccess = uiState.paymentStatusSuccess,
                isComplete = uiState.aggregatedStatusIsComplete,
                isInAppBrowserEnabled = uiState.isInAppBrowserEnabled,
            )
        },
        onShowCancelPaymentDialog = viewModel::showCancelPaymentDialog,
        onDismissCancelPaymentDialog = viewModel::onDismissConfirmCancelPaymentDialog,
        onCancelPayment = viewModel::onCancelPayment,
        onDismissError = viewModel::onDismissError,
        onBookingTimeout = onBookingTimeout,
        onPaymentFailed = viewModel::onPaymentFailed,
        onPaymentStatusSuccess = viewModel::onPaymentStatusSuccess,
        onClosePage = onPaymentAborted,
    )

    // The booking is only handed on once, when the view model has confirmed it.
    LaunchedEffect(confirmedBooking) {
        // Restarts each time confirmedBooking changes; while it is null nothing is called.
        confirmedBooking?.let { currentOnPaymentComplete(it) }
    }
    // Keyed on the flag, so the callback runs when it turns true; turning false restarts the
    // effect without calling.
    LaunchedEffect(uiState.paymentAborted) {
        if (uiState.paymentAborted) {
            currentOnPaymentAborted()
        }
    }
    // Receives the booking number and the current exception together with the caller's
    // multi-operator failure callback.
    OnMultiOperatorPaymentSuccessButBookingFailedEffect(
        bookingNumber = uiState.bookingNumber,
        throwable = uiState.exception,
        callback = onMultiOperatorPaymentSuccessButBookingFailed,
    )
}

/**
 * The payment page of a card or invoice payment, opened in a web view inside the app or, when
 * the remote setting turns that off, in the device's browser. The page ends by redirecting to the
 * checkout's callback path, whose payment status tells whether the payment went through; the view
 * model polls the payment in the meantime.
 */
@Composable
fun CheckoutWithBrowserScreen(
    modifier: Modifier = Modifier,
    state: CheckoutWithBrowserScreenState,
    onShowCancelPaymentDialog: () -> Unit,
    onDismissCancelPaymentDialog: () -> Unit,
    onCancelPayment: () -> Unit,
    onDismissError: () -> Unit,
    onBookingTimeout: () -> Unit,
    onPaymentFailed: () -> Unit,
    onPaymentStatusSuccess: () -> Unit,
    onClosePage: () -> Unit,
) {
    val context = LocalContext.current
    // Cancelling is offered until the booking is complete or a cancellation has started; for
    // example, cancelingPayment = true removes both the close icon and the back interception.
    val canCancel = !state.isComplete && !state.cancelingPayment
    // While disabled, a back press is not caught here and reaches the next handler.
    BackHandler(enabled = canCancel, onBack = onShowCancelPaymentDialog)

    SJScaffold(
        modifier = modifier,
        toolbar = {
            CollapsingToolbar(
                title = state.paymentMethod,
                navigationIcon = if (canCancel) {
                    { CloseNavigationAction(onClick = onShowCancelPaymentDialog) }
                } else {
                    // No navigation icon is shown while cancelling is not allowed.
                    null
                },
            )
        },
        dialog = {
            CheckoutWithBrowserDialogs(
                state = state,
                onDismissCancelPaymentDialog = onDismissCancelPaymentDialog,
                onCancelPayment = onCancelPayment,
                onDismissError = onDismissError,
                onBookingTimeout = onBookingTimeout,
                onClosePage = onClosePage,
            )
        },
    ) {
        // Copied to a local value so the null check below smart-casts it for the later branches.
        val paymentUrl = state.paymentUrl
        when {
            // Covers both the time before a URL exists and the time after the page is left; for
            // example, once paymentStatusSuccess is true the web view is removed and the spinner
            // shows while polling completes the booking.
            !state.isWaitingForPaymentPage || paymentUrl == null -> Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
            }
            // The web view gets a fixed height equal to the screen height in dp.
            state.isInAppBrowserEnabled -> PaymentWebView(
                modifier = Modifier.fillMaxWidth().height(LocalConfiguration.current.screenHeightDp.dp),
                paymentUrl = paymentUrl,
                onPaymentFailed = onPaymentFailed,
                onPaymentStatusSuccess = onPaymentStatusSuccess,
            )
            else -> {
                // The page is opened once per payment URL; the user can open it again from here.
                LaunchedEffect(paymentUrl) {
                    // The effect leaves composition when this branch does, so if the screen
                    // returns to waiting for the page, the browser is started again.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)))
                }
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                    Text(
                        text = stringResource(R.string.checkout_browser_waitingForPayment),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Starts the same view intent as the effect, so the user can reopen the page
                    // after leaving it unfinished.
                    SJSecondaryActionButton(
                        onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl))) },
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.checkout_browser_openPaymentPageAction),
                    )
                }
            }
        }
    }
}

/**
 * Composed in the scaffold's dialog slot, so it can show one error dialog and, next to it, the
 * cancel confirmation.
 */
@Composable
private fun CheckoutWithBrowserDialogs(
    state: CheckoutWithBrowserScreenState,
    onDismissCancelPaymentDialog: () -> Unit,
    onCancelPayment: () -> Unit,
    onDismissError: () -> Unit,
    onBookingTimeout: () -> Unit,
    onClosePage: () -> Unit,
) {
    val resources = LocalContext.current.resources
    // Local copy so the smart casts on exception hold in the branches below.
    val exception = state.exception
    // Branch order sets priority: with paymentFailed = true and an exception set, only the
    // failed-payment dialog shows, and a booking timeout is checked before a poll error.
    when {
        // Dismissing it leaves the page through onClosePage.
        state.paymentFailed -> ErrorDialog(
            state = GenericErrorDialogState(text = stringResource(R.string.checkout_browser_paymentFailed)),
            onDismissRequest = onClosePage,
        )
        exception == null -> Unit
        // A timeout leaves through onBookingTimeout rather than onClosePage.
        exception.isBookingTimeoutError() -> ErrorDialog(
            state = purchaseBookingTimeoutErrorDialogState(resources),
            onDismissRequest = onBookingTimeout,
        )
        // Poll errors build their own dialog content from resources and also close the page on
        // dismiss.
        exception is PaymentPollException -> ErrorDialog(
            state = exception.asErrorDialogState(resources),
            onDismissRequest = onClosePage,
        )
        // Polling has stopped, so the way on is to cancel the payment, or to dismiss and decide.
        else -> ErrorDialog(
            state = GenericErrorDialogState(text = exception.message ?: stringResource(R.string.common_error)),
            onDismissRequest = onDismissError,
            confirmButton = {
                TextButton(
                    onClick = onCancelPayment,
                    content = { Text(text = stringResource(id = R.string.purchase_checkoutWithBrowserScreen_cancelPaymentErrorRetry_action)) },
                )
            },
            dismissButton = {
                TextButton(
                    onClick = onDismissError,
                    content = { Text(text = stringResource(id = R.string.purchase_checkoutWithBrowserScreen_cancelPaymentError_action)) },
                )
            },
        )
    }
    // Any exception suppresses the confirmation, but paymentFailed alone does not, so with
    // paymentFailed = true, no exception and showCancelPaymentDialog = true both dialogs are
    // composed.
    if (state.showCancelPaymentDialog && exception == null) {
        AlertDialog(
            onDismissRequest = onDismissCancelPaymentDialog,
            confirmButton = {
                TextButton(onClick = onCancelPayment) {
                    // Reuses the cancel texts of the Swish checkout.
                    Text(stringResource(R.string.purchase_checkoutWithSwishScreen_cancelPaymentConfirmAction))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismissCancelPaymentDialog) {
                    Text(stringResource(R.string.purchase_checkoutWithSwishScreen_cancelPaymentDismissAction))
                }
            },
            title = { Text(stringResource(R.string.purchase_checkoutWithSwishScreen_cancelPaymentTitle)) },
            text = { Text(stringResource(R.string.purchase_checkoutWithSwishScreen_cancelPaymentText)) },
        )
    }
}

/**
 * The payment page in a web view. A navigation to one of the checkout callback paths is not
 * loaded: its payment status is reported instead.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun PaymentWebView(
    modifier: Modifier,
    paymentUrl: String,
    onPaymentFailed: () -> Unit,
    onPaymentStatusSuccess: () -> Unit,
) {
    // The web view client is created once in the factory, so it reads the callbacks through these
    // updated states instead of keeping the first lambdas.
    val currentOnPaymentFailed by rememberUpdatedState(onPaymentFailed)
    val currentOnPaymentStatusSuccess by rememberUpdatedState(onPaymentStatusSuccess)
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                // The payment page is loaded with JavaScript and DOM storage on.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    // Called for navigations the loaded page starts; the initial loadUrl does not
                    // pass through here.
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        val uri = request.url
                        // Returning false lets the web view load every URL that is not a checkout
                        // callback.
                        if (!uri.isCheckoutCallback()) return false
                        // Returning true keeps the callback page from loading; only the reported
                        // status is acted on.
                        if (uri.isFailedPayment()) currentOnPaymentFailed() else currentOnPaymentStatusSuccess()
                        return true
                    }
                }
                // The factory runs once per web view, and there is no update block, so a later
                // change of paymentUrl does not reload this view.
                loadUrl(paymentUrl)
            }
        },
    )
}

private fun Uri.isCheckoutCallback(): Boolean {
    // A URI without a path never counts as a callback.
    val path = path ?: return false
    // The prefix may appear anywhere in the path, not just at its start.
    return Referrer.entries.any { path.contains(it.pathPrefix) }
}

/**
 * Only the card callback carries a payment status; a callback without one (the invoice callback)
 * means the payment page is done and the polled status decides.
 */
private fun Uri.isFailedPayment(): Boolean {
    // Lowercased before matching, so a status of "Declined" becomes "declined" and matches
    // "declin".
    val status = getQueryParameter("paymentStatus")?.lowercase() ?: return false
    // Substring matches: "cancelled" matches "cancel" and counts as failed, while "ok" matches
    // nothing and counts as success.
    return listOf("fail", "error", "cancel", "declin", "reject").any { status.contains(it) }
}
