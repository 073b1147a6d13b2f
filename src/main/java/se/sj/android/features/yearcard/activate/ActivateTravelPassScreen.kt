// Written for the build: the activation screen that ActivateMovingoRoute and ActivateYearCardRoute show.
package se.sj.android.features.yearcard.activate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.features.yearcard.R
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction

/**
 * Lays out the activation screen from one state object. The callbacks only report clicks, so
 * loading, progress and errors all change through screenState. Dialogs are composed after the
 * Scaffold and therefore appear over it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivateTravelPassScreen(
    screenState: ActivateTravelPassScreenState,
    onBack: () -> Unit,
    onActivateQuarantineCard: () -> Unit,
    onMoveAndActivateCard: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.tickets_activateTicket_action)) },
                navigationIcon = { BackNavigationAction(onClick = onBack) },
            )
        },
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // While loading, the spinner replaces the whole column, so the activate button cannot
            // be pressed.
            if (screenState.loading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The progress text sits above the button, which the same flag disables.
                    if (screenState.activatingCard) {
                        Text(
                            text = stringResource(R.string.tickets_ticketActivationInProgress_label),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                    // Enabled only when no activation is running and the card is not active yet;
                    // for example, activatingCard = true or cardIsActive = true disables it.
                    SJPrimaryActionButton(
                        onClick = onActivateQuarantineCard,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !screenState.activatingCard && !screenState.cardIsActive,
                        text = stringResource(R.string.tickets_activateTicket_action),
                    )
                }
            }
        }
    }

    // Generic failure dialog with a message chosen by card type. Because the dialog's state is
    // keyed by the exception, a dismissal lasts while the same value stays in state. A different
    // value, or the field turning null and then being set again, shows the dialog anew.
    screenState.activateCardException?.let { exception ->
        ActivationErrorDialog(
            key = exception,
            message = stringResource(exception.messageRes(screenState.cardType)),
        )
    }

    // Checked separately from activateCardException, so both dialogs can appear together; any
    // other handled exception, including null, shows nothing.
    when (val handled = screenState.handledActivateCardException) {
        is ActivateCardException.IsLockedToAnotherDeviceException -> {
            // Keyed by the exception, which as a data class compares by lockedUntilTime; a new
            // exception with the same time keeps a dismissed dialog hidden.
            var showDialog by remember(handled) { mutableStateOf(true) }
            if (showDialog) {
                // The message is formatted with quarantineInfoIntervalInHours. Confirming hides
                // the dialog and calls onMoveAndActivateCard, while declining or dismissing only
                // hides it.
                AlertDialog(
                    onDismissRequest = { showDialog = false },
                    title = { Text(text = stringResource(R.string.yearCard_alert_ticketLockedOnAnotherDeviceTitle_label)) },
                    text = {
                        Text(
                            text = stringResource(
                                R.string.yearCard_alert_ticketLockedOnAnotherDeviceMessage_text,
                                screenState.quarantineInfoIntervalInHours,
                            ),
                        )
                    },
                    confirmButton = {
                        TextButton(onClick = { showDialog = false; onMoveAndActivateCard() }) {
                            Text(text = stringResource(R.string.yearCard_alert_ticketLockedOnAnotherDeviceActivateButton_label))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showDialog = false }) {
                            Text(text = stringResource(R.string.yearCard_alert_ticketLockedOnAnotherDeviceDeclineButton_label))
                        }
                    },
                )
            }
        }

        is ActivateCardException.OtherDeviceMoveNotAllowedByFlag -> ActivationErrorDialog(
            key = handled,
            message = stringResource(R.string.movingo_travelPassMoveNotAllowedByFlagErrorMessage),
        )

        is ActivateCardException.MaxMovesReached -> ActivationErrorDialog(
            key = handled,
            message = stringResource(R.string.travelPassTicketBundle_cardMaxMovesReachedErrorMessage),
        )

        else -> Unit
    }
}

/**
 * One-button error dialog; it never calls back, so dismissing it leaves screenState unchanged.
 */
@Composable
private fun ActivationErrorDialog(key: Any, message: String) {
    // remember(key) resets to visible whenever the key stops being equal to the previous one.
    // MaxMovesReached is a plain class, so every new instance counts as a new key.
    var showDialog by remember(key) { mutableStateOf(true) }
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = { Text(text = stringResource(R.string.tickets_ticketNotActivated_error_title)) },
            text = { Text(text = message) },
            confirmButton = {
                TextButton(onClick = { showDialog = false }) {
                    Text(text = stringResource(R.string.yearCard_alert_oKButton_label))
                }
            },
        )
    }
}

/**
 * Picks the message for an exception shown as activateCardException. For example, NotActive gives
 * the Movingo inactive text for Movingo, but for a year card it shares the not-valid text with
 * NotFound. Any other exception, such as MaxMovesReached or a locked-device one, gets the generic
 * not-activated text for either type.
 */
private fun Exception.messageRes(cardType: ActivateCardType): Int = when (cardType) {
    ActivateCardType.Movingo -> when (this) {
        ActivateCardException.NotActive -> R.string.movingo_travelPassInactiveErrorMessage
        ActivateCardException.NotFound -> R.string.movingo_travelPassNotFoundErrorMessage
        ActivateCardException.NotValidYet -> R.string.movingo_travelPassNotValidYetErrorMessage
        ActivateCardException.IsExpired -> R.string.movingo_travelPassIsExpiredErrorMessage
        else -> R.string.tickets_ticketNotActivated_error_text
    }

    ActivateCardType.YearCard -> when (this) {
        ActivateCardException.NotValidYet -> R.string.yearCard_alert_notValidYetMessage_text
        ActivateCardException.IsExpired -> R.string.yearCard_alert_expiredMessage_text
        ActivateCardException.NotActive, ActivateCardException.NotFound -> R.string.yearCard_alert_notValidMessage_text
        else -> R.string.tickets_ticketNotActivated_error_text
    }
}
