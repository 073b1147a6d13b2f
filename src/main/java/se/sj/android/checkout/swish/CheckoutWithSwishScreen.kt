/*
 * Renders the Swish payment step from a CheckoutWithSwishContentState and reports every user
 * action and launch outcome through callbacks; the payment state itself comes only from uiState.
 * rememberCheckoutWithSwishContentState copies the view model's UiState into that content state.
 * From an effect, the screen starts the Swish app through an activity result launcher and passes
 * the app's result back. The scaffold's dialog slot shows at most one error dialog plus the cancel
 * confirmation, and a Crossfade switches the body on whether the payment is being cancelled or is
 * complete.
 */
package se.sj.android.checkout.swish

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.R
import se.sj.android.checkout.util.asErrorDialogState
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.purchase.common.util.PaymentPollException
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.purchaseBookingTimeoutErrorDialogState
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

/**
 * The Swish step of a checkout. Swish is opened on this device when the payment has a token for
 * it; otherwise the payment is approved in Swish on the phone the number was given for. The view
 * model polls the payment meanwhile, and the screen shows its errors and the cancel dialog.
 */
@Composable
internal fun CheckoutWithSwishScreen(
    uiState: CheckoutWithSwishContentState,
    onDismissError: (Exception) -> Unit,
    onBookingTimeout: () -> Unit,
    onDismissConfirmCancelPaymentDialog: () -> Unit,
    onTimeToPollPayment: () -> Unit,
    onCancelPayment: () -> Unit,
    onConfirmCancelPayment: () -> Unit,
    onSwishLaunched: () -> Unit,
    onSwishLaunchError: (Exception) -> Unit,
    onSwishAppResult: (ActivityResult) -> Unit,
    onLaunchSwishIntent: (token: String) -> Intent,
    onClosePage: () -> Unit,
) {
    // Read once per composition and handed to each error dialog state builder below, so the dialog
    // texts come from the current configuration's resources.
    val resources = LocalContext.current.resources
    // The launcher must be registered during composition, which is why it is created here and only
    // launched later from the effect; whatever the started activity returns goes unchanged to
    // onSwishAppResult.
    val swishLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = onSwishAppResult,
    )
    // The effect below restarts only when its keys change, so without this wrapper it would keep
    // calling the onLaunchSwishIntent it captured when it started, even after the caller passes a
    // new lambda.
    val currentOnLaunchSwishIntent by rememberUpdatedState(onLaunchSwishIntent)
    // A new token sets shouldLaunchSwish; the flag is cleared once Swish has been started, so a
    // recomposition does not open Swish twice.
    LaunchedEffect(uiState.shouldLaunchSwish, uiState.paymentToken) {
        // Both must hold: an empty token means there is nothing for Swish to open, for example
        // when the payment is approved on another phone, so no launch is attempted even if the
        // flag is set.
        if (uiState.shouldLaunchSwish && uiState.paymentToken.isNotEmpty()) {
            try {
                // The intent is built from the token only at launch time, through the latest
                // callback.
                swishLauncher.launch(currentOnLaunchSwishIntent(uiState.paymentToken))
                // Reached only if launch returned without throwing, so a failed launch never
                // reports success.
                onSwishLaunched()
            } catch (e: ActivityNotFoundException) {
                // Thrown when no installed app handles the intent; only this exception is caught,
                // so any other failure from launch or from building the intent propagates out of
                // the effect.
                onSwishLaunchError(e)
            }
        }
    }
    // Back asks before the payment is cancelled, unless the payment is already complete.
    BackHandler(enabled = uiState.isAbortEnabled(), onBack = onConfirmCancelPayment)

    // The toolbar, the dialog slot and the body each read the same uiState, so one state change
    // updates all three together.
    SJScaffold(
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.checkout_swish_title),
                navigationIcon = if (uiState.isAbortEnabled()) {
                    // When isAbortEnabled() is false the toolbar gets no navigation icon and the
                    // back handler above is disabled too, so neither route reaches
                    // onConfirmCancelPayment.
                    CheckoutWithSwishScreenCheckoutWithSwishScreenClosure2x1(onConfirmCancelPayment)
                } else {
                    null
                },
            )
        },
        dialog = {
            val exception = uiState.exceptions.firstOrNull()
            when {
                // Only the first of uiState.exceptions is shown at a time; with an empty list no
                // error dialog is drawn.
                exception == null -> Unit
                // The when stops at its first match, so a booking timeout wins over the
                // PaymentPollException check even if the exception is of that type; dismissing it
                // calls onBookingTimeout.
                exception.isBookingTimeoutError() -> ErrorDialog(
                    state = purchaseBookingTimeoutErrorDialogState(resources),
                    onDismissRequest = onBookingTimeout,
                )
                // A failed poll is not retried from here: dismissing its dialog calls onClosePage
                // instead of polling again.
                exception is PaymentPollException -> ErrorDialog(
                    state = exception.asErrorDialogState(resources),
                    onDismissRequest = onClosePage,
                )
                // Polling stops on any other error, so it is started again once the error is seen.
                else -> ErrorDialog(
                    state = exception.asGenericErrorDialog(resources),
                    onDismissRequest = {
                        onDismissError(exception)
                        onTimeToPollPayment()
                    },
                )
            }
            if (uiState.getShouldShowCancelPaymentDialog()) {
                // Drawn in the same slot as any error dialog, so both can be on screen at once;
                // the dismiss button and a dismissal outside the dialog both call
                // onDismissConfirmCancelPaymentDialog, and only the confirm button calls
                // onCancelPayment.
                AlertDialog(
                    onDismissRequest = onDismissConfirmCancelPaymentDialog,
                    confirmButton = {
                        TextButton(
                            onClick = onCancelPayment,
                            content = `ComposableSingletons$CheckoutWithSwishScreenKt`.lambda_1,
                        )
                    },
                    dismissButton = {
                        TextButton(
                            onClick = onDismissConfirmCancelPaymentDialog,
                            content = `ComposableSingletons$CheckoutWithSwishScreenKt`.lambda_2,
                        )
                    },
                    title = `ComposableSingletons$CheckoutWithSwishScreenKt`.lambda_3,
                    text = `ComposableSingletons$CheckoutWithSwishScreenKt`.lambda_4,
                )
            }
        },
    ) {
        // The target is a single Boolean, true while cancelling or once complete and false while
        // waiting, so the content built by
        // CheckoutWithSwishScreenCheckoutWithSwishScreenClosure6x1 is faded only when that Boolean
        // flips, not on every state change.
        Crossfade(
            targetState = uiState.cancelingPayment || uiState.getPaymentComplete(),
            label = "swish payment",
            content = CheckoutWithSwishScreenCheckoutWithSwishScreenClosure6x1(uiState),
        )
    }
}

/**
 * Keyed on uiState, so the content state is rebuilt only when the new UiState is not equal to the
 * previous one; an equal UiState reuses the remembered object.
 */
@Composable
internal fun rememberCheckoutWithSwishContentState(
    uiState: CheckoutWithSwishViewModel.UiState,
): CheckoutWithSwishContentState = remember(uiState) {
    CheckoutWithSwishContentState(
        aggregatedStatusIsComplete = uiState.aggregatedStatusIsComplete,
        isSwishInstalled = uiState.isSwishInstalled,
        paymentToken = uiState.paymentToken,
        exceptions = uiState.exceptions,
        showCancelPaymentDialog = uiState.showCancelPaymentDialog,
        shouldLaunchSwish = uiState.shouldLaunchSwish,
        phoneNumber = uiState.phoneNumber,
        cancelingPayment = uiState.cancelingPayment,
    )
}

/** Shown while the payment is being cancelled or the paid booking is fetched. */
@Composable
internal fun SwishPaymentLoading() {
    // Full width with 32 dp above and below, the spinner centred horizontally.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Asks the user to approve the payment in Swish: on the phone with [phoneNumber] when one was
 * given, otherwise in the Swish app on this device.
 */
@Composable
internal fun WaitingForSwishPayment(phoneNumber: String?) {
    // Same 32 dp vertical padding as SwishPaymentLoading, with 16 dp between the spinner and the
    // text.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        Text(
            text = if (phoneNumber.isNullOrBlank()) {
                stringResource(R.string.checkout_swish_waitingForApproval)
            } else {
                stringResource(R.string.checkout_swish_waitingForApprovalOnPhone_format, phoneNumber)
            },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
