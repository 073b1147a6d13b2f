/*
 * Shows a modal bottom sheet where the user types a voucher code and submits it, and maps voucher
 * failures to error text. AddVoucherBottomSheet holds the typed text and wraps
 * AddVoucherBottomSheetContent in a ModalBottomSheet. When the button or the keyboard Done action
 * fires, it passes the current text to onAddVoucherClick. The caller drives the result through
 * AddVoucherBottomSheetContentState. Its error shows as supporting text under the field and also
 * in a separate ErrorDialog, and its loading flag shows a spinner inside the field.
 */
package se.sj.android.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import se.sj.android.checkout.CheckoutViewModel
import se.sj.android.checkout.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.bottom_sheet.calendar.isExpanded
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * The sheet keeps no voucher logic of its own: it reports the code and dismissal upward and
 * renders whatever error and loading values the caller passes back in state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddVoucherBottomSheet(
    modifier: Modifier = Modifier,
    state: AddVoucherBottomSheetContentState,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onAddVoucherClick: (voucherCode: String) -> Unit,
) {
    // Used as the remember key below, so any change in the expanded flag creates a fresh empty
    // TextFieldValue.
    val isExpanded = sheetState.isExpanded
    // The entered code is reset whenever the sheet's expanded state changes
    val textFieldValue = remember(isExpanded) { mutableStateOf(TextFieldValue()) }
    // Pressing Escape calls the same onDismissRequest as the sheet's own dismiss gestures, so the
    // caller handles both the same way.
    val modifierWithKeyEvent =
        modifier.onEscapeKeyPressed(onDismissRequest)

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifierWithKeyEvent,
        sheetState = sheetState,
        contentWindowInsets = AddVoucherBottomSheetAddVoucherBottomSheetClosure,
    ) {
        // The lambda reads textFieldValue.value when it runs, not when it is created, so it always
        // sends the latest text, already uppercased and trimmed by onValueChange.
        AddVoucherBottomSheetContent(
            state = state,
            textFieldValue = textFieldValue,
            onAddCodeClicked = { onAddVoucherClick(textFieldValue.value.text) },
            modifier = Modifier
                .padding(horizontal = activityContentPadding)
                .padding(
                    bottom = activityContentPadding
                ),
        )
    }

    // The dialog is composed next to the sheet rather than inside its content, so it is driven by
    // state alone and not by what the sheet shows.
    ShowErrorDialogEffect(state)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddVoucherBottomSheetContent(
    modifier: Modifier = Modifier,
    state: AddVoucherBottomSheetContentState,
    textFieldValue: MutableState<TextFieldValue>,
    onAddCodeClicked: () -> Unit,
) {
    val error = state.error
    // Keyed on error, so each new error value resets the local copy to that error. Editing can
    // then set the local copy to null without touching the caller's state.
    val errorState = remember(error) { mutableStateOf(state.error) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HeadingText(
            text = stringResource(R.string.purchase_checkoutScreen_addVoucherAlert_title),
            style = MaterialTheme.typography.headlineMedium
        )

        // Only a change in text clears the highlight, so moving the cursor or changing the
        // selection keeps it. Input is uppercased and then trimmed, so " ab12 " is stored as
        // "AB12", and a trailing space is dropped as soon as it is typed. The highlight follows
        // errorState, but the supporting text follows state.error, so the message stays after the
        // highlight clears.
        SJOutlinedTextField(
            value = textFieldValue,
            onValueChange = {
                val hasValueChanged = it.text != textFieldValue.value.text
                if (hasValueChanged) errorState.value = null

                textFieldValue.value = it.copy(
                    text = it.text
                        .uppercase()
                        .trim()
                )
            },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(text = stringResource(R.string.purchase_checkoutScreen_addVoucherAlert_placeholder))
            },
            supportingText = error?.let { { Text(text = error.asErrorText()) } },
            isError = errorState.value != null,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onAddCodeClicked() }),
            trailingIcon = {
                if (state.isLoading) {
                    // The spinner sits in the trailing icon slot only while state.isLoading is
                    // true; the slot is empty otherwise.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = 2.dp,
                    )
                }
            },
        )

        SJPrimaryActionButton(
            onClick = { onAddCodeClicked() },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.purchase_checkoutScreen_addVoucherAlert_confirmAction)
        )
    }
}

/**
 * Shows a dialog for each new non-null error until the user dismisses it. Because the effect is
 * keyed on state.error, the dialog can only come back after the error changes to a different
 * value.
 */
@Composable
private fun ShowErrorDialogEffect(
    state: AddVoucherBottomSheetContentState,
) {
    // Not keyed, so dismissing the dialog sets this to false, and it stays false across
    // recompositions that keep the same error.
    val isShowing = remember { mutableStateOf(false) }

    LaunchedEffect(state.error) {
        if (state.error != null) {
            isShowing.value = true
        }
    }

    if (!isShowing.value) return
    // Returning here also hides the dialog if the error became null while isShowing was still
    // true.
    val errorText = state.error?.asErrorText() ?: return
    val errorDialogState = GenericErrorDialogState(text = errorText)

    ErrorDialog(
        state = errorDialogState,
        onDismissRequest = { isShowing.value = false },
    )
}

/**
 * VoucherAlreadyUsed and VoucherAlreadyAdded share one message. Any subtype not listed falls back
 * to the common error string.
 */
@Composable
private fun CheckoutViewModel.AddVoucherException.asErrorText(): String {
    return when (this) {
        is CheckoutViewModel.AddVoucherException.VoucherAlreadyUsed,
        is CheckoutViewModel.AddVoucherException.VoucherAlreadyAdded -> {
            stringResource(R.string.purchase_checkoutScreen_voucherAlreadyUsedAlertMessage)
        }
        is CheckoutViewModel.AddVoucherException.VoucherNotFound -> {
            stringResource(R.string.purchase_checkoutScreen_voucherNotFoundAlertMessage)
        }
        is CheckoutViewModel.AddVoucherException.VoucherInvalid -> {
            stringResource(R.string.purchase_checkoutScreen_voucherNotValidForChannelAlertMessage)
        }
        is CheckoutViewModel.AddVoucherException.InvalidForServiceType -> {
            stringResource(R.string.purchase_checkoutScreen_voucherNotValidForServiceTypeErrorMessage)
        }
        is CheckoutViewModel.AddVoucherException.InvalidVoucherFormat -> {
            stringResource(R.string.purchase_checkoutScreen_voucherValidationFailedAlertMessage)
        }
        is CheckoutViewModel.AddVoucherException.IncompatibleWithPointPayment -> {
            stringResource(R.string.purchase_checkoutScreen_voucherAndPrioPointsNotSupportedAlertMessage)
        }
        is CheckoutViewModel.AddVoucherException.IncompatibleWithNonSJTrain -> {
            stringResource(R.string.purchase_checkoutScreen_voucherNotAllowedOnBookingAlertMessage)
        }
        else -> stringResource(R.string.common_error)
    }
}

/**
 * A preview with no error and no loading, so it shows the empty field and the button only.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddVoucherBottomSheetPreview() {
    SJPreview {
        AddVoucherBottomSheet(
            state = AddVoucherBottomSheetContentState(
                error = null,
                isLoading = false,
            ),
            sheetState = rememberModalBottomSheetState(),
            onDismissRequest = {},
            onAddVoucherClick = {}
        )
    }
}
