/*
 * Picks and draws the add-passenger screen's modal dialog from the selected AddPassengerDialog
 * value, sending it to one of four private dialog builders that wire their buttons to caller
 * callbacks. For validation errors, title() and text() derive the strings from ErrorState by
 * walking fixed priority lists, so only the first matching error is reported. When no dialog is
 * selected, the else branch falls back to the generic exception path.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.dialog.ConfirmationDialog
import se.sj.android.ui.compose.components.dialog.ConfirmationDialogState
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

/**
 * These are the four dialogs the screen can show; the state holds one as a nullable value, and
 * null selects the generic exception branch below.
 */
enum class AddPassengerDialog {
    RemovePassenger,
    ValidationError,
    ConfigError,
    UnsavedChanges,
}

/**
 * Callbacks left at their defaults are no-ops, so a button wired to one of them does nothing.
 */
@Composable
internal fun AddPassengerDialog(
    modifier: Modifier = Modifier,
    state: AddPassengerDialogState,
    errorState: ErrorState,
    onDismissDialog: () -> Unit,
    onConfirmButtonClicked: () -> Unit = { },
    onRetryClick: () -> Unit = { },
    onCancelClick: () -> Unit = { },
    onCloseWithoutSaving: () -> Unit = { },
) {
    // The enum has four values and each has its own branch, so else is reached only when
    // currentDialog is null.
    when (state.currentDialog) {
        AddPassengerDialog.ValidationError -> {
            // The text decides whether anything is shown: with no recognised error, text() returns
            // null and no dialog is drawn for this state.
            val text: String? = text(state = errorState)
            if (text != null) {
                // The title may still be null, for example for a missing first name alone, which
                // gives an untitled error dialog.
                val title: String? = title(state = errorState)
                ValidationErrorDialog(
                    modifier = modifier,
                    title = title,
                    text = text,
                    onDismiss = onDismissDialog,
                )
            }
        }
        AddPassengerDialog.ConfigError -> {
            ConfigErrorDialog(modifier, onRetryClick, onCancelClick)
        }
        AddPassengerDialog.UnsavedChanges -> {
            // Both callbacks are remember keys, so the combined lambda keeps its identity across
            // recompositions and is rebuilt only when either callback changes.
            val onCloseAndDismiss =
                remember(onDismissDialog, onCloseWithoutSaving) {
                    {
                        // Dismissal runs first and the close action second, so the dialog is
                        // cleared before the close-without-saving action runs.
                        onDismissDialog()
                        onCloseWithoutSaving()
                    }
                }
            UnsavedChangesDialog(modifier, onCloseAndDismiss, onDismissDialog)
        }
        // Here the OK button is wired only to onConfirmButtonClicked, not to onDismissDialog.
        AddPassengerDialog.RemovePassenger ->
            RemovePassengerConfirmDialog(modifier, onDismissDialog, onConfirmButtonClicked)

        else -> {
            // With no exception recorded, the ?. call yields null and nothing is drawn; otherwise
            // the exception and the current resources go to asGenericErrorDialog.
            errorState.exception?.asGenericErrorDialog(LocalContext.current.resources)
        }
    }
}

/**
 * This is a confirmation with a fixed title and description and a single OK button; dismissal
 * outside the button goes to onDismiss.
 */
@Composable
private fun RemovePassengerConfirmDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onConfirmButtonClicked: () -> Unit,
) {
    ConfirmationDialog(
        modifier = modifier,
        state =
            ConfirmationDialogState(
                title = stringResource(id = R.string.purchase_editTravellerScreen_removePassengerAlertTitle),
                description =
                    stringResource(
                        id = R.string.purchase_editTravellerScreen_removePassengerAlertDescription,
                    ),
            ),
        onDismiss = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirmButtonClicked) { Text(text = stringResource(id = android.R.string.ok)) }
        },
    )
}

/**
 * Shows the prepared title and text with no buttons passed, so onDismiss is the only callback, and
 * a null title is passed through as is.
 */
@Composable
private fun ValidationErrorDialog(
    modifier: Modifier = Modifier,
    title: String?,
    text: String,
    onDismiss: () -> Unit,
) {
    ErrorDialog(
        modifier = modifier,
        state = GenericErrorDialogState(title = title, text = text),
        onDismissRequest = onDismiss,
    )
}

/**
 * Uses a fixed configuration-error description and no title; Retry calls onRetryClick, while the
 * Cancel button and outside dismissal both call onCancelClick, and onDismissDialog is never used
 * here.
 */
@Composable
private fun ConfigErrorDialog(
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    ErrorDialog(
        modifier = modifier,
        state =
            GenericErrorDialogState(
                text =
                    stringResource(id = R.string.purchase_editTravellerScreen_configurationError_description),
            ),
        onDismissRequest = onCancelClick,
        confirmButton = {
            TextButton(onClick = onRetryClick) { Text(text = stringResource(id = R.string.common_retrySnackbarAction)) }
        },
        dismissButton = {
            TextButton(onClick = onCancelClick) { Text(text = stringResource(id = android.R.string.cancel)) }
        },
    )
}

/**
 * The confirm button calls onCloseWithoutSaving; the Cancel button and outside dismissal both call
 * onDismiss.
 */
@Composable
private fun UnsavedChangesDialog(
    modifier: Modifier = Modifier,
    onCloseWithoutSaving: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The prompt text goes in the text and the dialog has no title.
    ErrorDialog(
        modifier = modifier,
        state =
            GenericErrorDialogState(
                text = stringResource(id = R.string.purchase_editTravellerScreen_cancelAlertTitle),
            ),
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onCloseWithoutSaving) {
                Text(
                    text = stringResource(id = R.string.purchase_editTravellerScreen_cancelAlertCloseButton),
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(id = android.R.string.cancel)) }
        },
    )
}

/**
 * A mismatch is checked before InterRail, and plain age or name errors give null. For example, a
 * mismatch plus an InterRail error yields the mismatch title.
 */
@Composable
private fun title(state: ErrorState): String? =
    when {
        state.travelPassError is AddPassengerError.TravelPassError.TravelPassAndSJPrioNotMatching ||
            state.sjPrioError is AddPassengerError.SJPrioError.TravelPassAndSJPrioNotMatching -> stringResource(
                id = R.string.purchase_addTravelPass_customerNotMatchingAlertTitle,
            )

        state.interRailReferenceError != null -> stringResource(
            id =
                R.string.purchase_editTravellerScreen_missingInterrailNumber_errorTitle,
        )

        else -> null
    }

/**
 * The order sets priority: age, first name, last name, mismatch, then InterRail, with missing
 * checked before invalid. With MissingAge and MissingLastName both present, only the missing-age
 * string is shown.
 */
@Composable
private fun text(state: ErrorState): String? =
    when {
        // any scans the whole list, so an empty list never matches and an error's position in the
        // list is irrelevant.
        state.ageErrors.any { ageError -> ageError is AddPassengerError.AgeError.MissingAge } ->
            stringResource(
                id = R.string.purchase_editTravellerScreen_missingAge_errorTitle,
            )

        state.ageErrors.any { ageError -> ageError is AddPassengerError.AgeError.InvalidAge } ->
            stringResource(
                id = R.string.purchase_editTravellerScreen_ageOutsideAllowedRange_errorTitle,
            )

        state.firstNameErrors.any { firstNameError ->
            firstNameError is AddPassengerError.FirstNameError
                .MissingFirstName
        } ->
            stringResource(
                id = R.string.purchase_editTravellerScreen_missingFirstName_errorTitle,
            )

        state.firstNameErrors.any { firstNameError ->
            firstNameError is AddPassengerError.FirstNameError
                .InvalidFirstName
        } ->
            stringResource(
                id =
                    R.string.purchase_editTravellerScreen_invalidFirstnameErrorDescription,
            )

        state.lastNameErrors.any { lastNameError ->
            lastNameError is AddPassengerError
                .LastNameError
                .MissingLastName
        } ->
            stringResource(
                id = R.string.purchase_editTravellerScreen_missingLastName_errorTitle,
            )

        state.lastNameErrors.any { lastNameError ->
            lastNameError is AddPassengerError.LastNameError
                .InvalidLastName
        } ->
            stringResource(
                id = R.string.purchase_editTravellerScreen_invalidLastnameErrorDescription,
            )

        // This is the same test as in title(), so when no age or name error is present, a mismatch
        // gets a matching title and text.
        state.travelPassError is AddPassengerError.TravelPassError.TravelPassAndSJPrioNotMatching ||
            state.sjPrioError is AddPassengerError.SJPrioError.TravelPassAndSJPrioNotMatching -> stringResource(
                id = R.string.purchase_addTravelPass_customerNotMatchingAlertMessage,
            )

        // Only presence is checked; the kind of InterRail error does not change the message.
        state.interRailReferenceError != null -> stringResource(
            id =
                R.string.purchase_editTravellerScreen_missingInterrailNumber_errorMessage,
        )

        else -> null
    }

@Composable
private fun RemovePassengerConfirmDialogPreview() {
    SJPreview {
        RemovePassengerConfirmDialog(onDismiss = { }, onConfirmButtonClicked = { })
    }
}

/**
 * Uses literal English strings instead of resources to show a validation error with a title.
 */
@Composable
private fun ValidationErrorDialogPreview() {
    SJPreview {
        ValidationErrorDialog(
            title = "Age is missing",
            text = "You have not entered the passenger's age",
            onDismiss = { },
        )
    }
}

@Composable
private fun ConfigErrorDialogPreview() {
    SJPreview {
        ConfigErrorDialog(onRetryClick = { }, onCancelClick = { })
    }
}
