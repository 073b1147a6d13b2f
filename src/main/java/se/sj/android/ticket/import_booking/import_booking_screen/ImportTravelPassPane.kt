/*
 * Renders a two-field form for a travel pass number and a reference, driven by an
 * ImportTravelPassState and reporting edits through callbacks. Each field keeps its own remembered
 * TextFieldValue, seeded once from the state, and passes only the plain text upward after every
 * edit. A non-null error from the state puts that field into error display, and one of two text
 * overloads maps the error to a string resource. Pressing Done on the reference field hides the
 * keyboard and then asks the caller to import.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.import_booking.R
import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingViewModel.ValidationError
import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingViewModel.ValidationError.TravelPassNumberError
import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingViewModel.ValidationError.TravelPassReferenceError
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText
import se.sj.android.ui.compose.components.textfield.SJCardVisualTransformation
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * Holds no state of its own: it stacks the two fields 16dp apart and hands the callbacks straight
 * through.
 */
@Composable
fun ImportTravelPassPane(
    modifier: Modifier = Modifier,
    state: ImportTravelPassState,
    onTravelPassNumberChanged: (String) -> Unit,
    onReferenceChanged: (String) -> Unit,
    onImportTravelPass: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TravelPassNumberInputField(
            travelPassNumber = state.travelPassNumber,
            error = state.travelPassNumberError,
            onTravelPassNumberChanged = onTravelPassNumberChanged,
        )
        ReferenceInputField(
            reference = state.reference,
            error = state.referenceError,
            onReferenceChanged = onReferenceChanged,
            onImportTravelPass = onImportTravelPass,
        )
    }
}

@Composable
private fun TravelPassNumberInputField(
    modifier: Modifier = Modifier,
    travelPassNumber: String,
    error: ValidationError.TravelPassNumberError?,
    onTravelPassNumberChanged: (String) -> Unit,
) {
    // remember has no key, so the field is seeded from travelPassNumber only on first composition,
    // and later changes to that parameter do not replace the text shown.
    var textFieldState by remember { mutableStateOf(TextFieldValue(travelPassNumber)) }

    // The callback gets the text after it is cut down, so pasting 20 characters shows and reports
    // only the first 16.
    SJOutlinedTextField(
        value = textFieldState,
        onValueChange = { textFieldValue ->
            // Input is capped at 16 characters
            textFieldState = textFieldValue.copy(text = textFieldValue.text.take(16))
            onTravelPassNumberChanged(textFieldState.text)
        },
        modifier.fillMaxWidth(),
        visualTransformation = SJCardVisualTransformation(),
        isError = error != null,
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Next,
        ),
        label = { },
        placeholder = { },
        supportingText = {
            if (error != null) {
                // isError uses the same null check, so the red styling and this message always
                // appear together.
                ErrorSupportingText(errorText = text(error))
            }
        },
    )
}

/**
 * As an expression body, the when must cover each TravelPassNumberError case, and Missing is the
 * only one mapped here.
 */
@Composable
private fun text(e: ValidationError.TravelPassNumberError) =
    when (e) {
        TravelPassNumberError.Missing -> stringResource(R.string.tickets_fetchTicketScreen_missingTravelPassNumberError)
    }

@Composable
private fun ReferenceInputField(
    modifier: Modifier = Modifier,
    reference: String,
    error: ValidationError.TravelPassReferenceError?,
    onReferenceChanged: (String) -> Unit,
    onImportTravelPass: () -> Unit,
) {
    // Seeded once, like the number field, but with no length cap, so every edit is forwarded
    // unchanged.
    var textFieldState by remember { mutableStateOf(TextFieldValue(reference)) }
    // Can be null when no software keyboard controller is available; the safe call below then
    // skips hiding, but the import still runs.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Done on this field is the only path from the form to onImportTravelPass.
    SJOutlinedTextField(
        value = textFieldState,
        onValueChange = { textFieldValue ->
            textFieldState = textFieldValue
            onReferenceChanged(textFieldState.text)
        },
        modifier.fillMaxWidth(),
        isError = error != null,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
        ),
        singleLine = true,
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            onImportTravelPass()
        }),
        label = { },
        supportingText = {
            if (error == null) {
                // With no error the line shows help text instead, so the supporting slot is never
                // left empty.
                Text(stringResource(R.string.tickets_downloadTicket_referenceSupporting_text))
            } else {
                ErrorSupportingText(errorText = text(error))
            }
        },
    )
}

/**
 * Kotlin picks this overload or the one above by the error's type, so both fields can call
 * text(error).
 */
@Composable
private fun text(e: ValidationError.TravelPassReferenceError) =
    when (e) {
        // Invalid and Missing get separate messages, so an empty field reads differently from a
        // filled but rejected one.
        TravelPassReferenceError.Invalid -> stringResource(R.string.tickets_fetchTicketScreen_invalidReferenceError)
        TravelPassReferenceError.Missing -> stringResource(R.string.tickets_fetchTicketScreen_missingReferenceError)
    }

@SJPreview
@Composable
fun ImportTravelPassPreview() {
    // Shows the number field in its error state while it holds a full 16 characters, and the
    // reference field empty with its help text.
    SJPreview {
        ImportTravelPassPane(
            state = ImportTravelPassState(
                travelPassNumber = "1234567812345678",
                reference = "",
                travelPassNumberError = ValidationError.TravelPassNumberError.Missing,
                referenceError = null,
            ),
            onTravelPassNumberChanged = {},
            onReferenceChanged = {},
            onImportTravelPass = {},
        )
    }
}
