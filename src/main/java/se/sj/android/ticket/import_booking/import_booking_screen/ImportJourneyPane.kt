/*
 * Draws the journey import form as a column of a booking number field, a reference field and an
 * about button, 16 dp apart. Each field keeps its own TextFieldValue and passes only the text up
 * through its callback, while the errors in the state set each field's error look and supporting
 * text. Pressing Done on the reference keyboard hides the keyboard and calls onImportJourney, the
 * only place in this file that calls it. AboutImportJourney is separate content with a heading and
 * body text.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingViewModel.ValidationError.BookingNumberError
import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingViewModel.ValidationError.JourneyReferenceError
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * The journey form: booking number, then the reference given when booking, then a link to what
 * fetching a ticket means. Like the travel pass pane it adds no padding of its own.
 */
@Composable
fun ImportJourneyPane(
    modifier: Modifier = Modifier,
    state: ImportJourneyState,
    onBookingNumberChanged: (String) -> Unit,
    onReferenceChanged: (String) -> Unit,
    onAboutClicked: () -> Unit,
    onImportJourney: () -> Unit,
) {
    // The caller's modifier goes only to this Column, so the caller decides size and padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        BookingNumberInputField(
            bookingNumber = state.bookingNumber,
            error = state.bookingNumberError,
            onBookingNumberChanged = onBookingNumberChanged,
        )
        JourneyReferenceInputField(
            reference = state.reference,
            error = state.referenceError,
            onReferenceChanged = onReferenceChanged,
            onImportJourney = onImportJourney,
        )
        // Only reports the click through onAboutClicked; this button never submits the form.
        TextButton(onClick = onAboutClicked) {
            Text(stringResource(R.string.tickets_fetchTicketScreen_aboutFetchTicket_action))
        }
    }
}

@Composable
private fun BookingNumberInputField(
    modifier: Modifier = Modifier,
    bookingNumber: String,
    error: BookingNumberError?,
    onBookingNumberChanged: (String) -> Unit,
) {
    // Seeded from bookingNumber only on first composition, as in the travel pass pane, so cursor
    // and selection survive recomposition.
    var textFieldState by remember { mutableStateOf(TextFieldValue(bookingNumber)) }

    // The local value is stored first and then its text is reported, so the field shows the typed
    // characters even before the caller's state catches up. Character capitalization only suggests
    // upper case to the keyboard; the text sent up is not changed, so lower-case letters can still
    // arrive.
    SJOutlinedTextField(
        value = textFieldState,
        onValueChange = { textFieldValue ->
            textFieldState = textFieldValue
            onBookingNumberChanged(textFieldState.text)
        },
        modifier.fillMaxWidth(),
        isError = error != null,
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Next,
        ),
        label = { Text(stringResource(R.string.tickets_downloadTicket_bookingNumber_label)) },
        supportingText = {
            if (error != null) {
                // Missing and Invalid map to different messages in text(BookingNumberError).
                ErrorSupportingText(errorText = text(error))
            }
        },
    )
}

/**
 * The when is an expression without else, so every error case must be listed; a new case will not
 * compile until it gets a message.
 */
@Composable
private fun text(e: BookingNumberError) =
    when (e) {
        BookingNumberError.Missing -> stringResource(R.string.tickets_downloadTicket_missingBookingNumber_error_text)
        BookingNumberError.Invalid -> stringResource(R.string.tickets_fetchTicketScreen_invalidBookingNumberError)
    }

@Composable
private fun JourneyReferenceInputField(
    modifier: Modifier = Modifier,
    reference: String,
    error: JourneyReferenceError?,
    onReferenceChanged: (String) -> Unit,
    onImportJourney: () -> Unit,
) {
    // Seeded once, like the booking number field; a later change to reference from the caller does
    // not reach what the field shows.
    var textFieldState by remember { mutableStateOf(TextFieldValue(reference)) }
    // May be null where no software keyboard controller is available, hence the safe call on Done.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The email keyboard offers the @ and . keys. Done instead of Next marks this as the form's
    // last field and triggers the import.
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
            onImportJourney()
        }),
        label = { Text(stringResource(R.string.tickets_downloadTicket_reference_label)) },
        supportingText = {
            if (error == null) {
                // With no error the field shows a hint about the reference; an error replaces the
                // hint rather than adding to it.
                Text(stringResource(R.string.tickets_downloadTicket_referenceSupporting_text))
            } else {
                ErrorSupportingText(errorText = text(error))
            }
        },
    )
}

/**
 * Second overload of text(), picked by the error's type; here too the when must cover every case.
 */
@Composable
private fun text(e: JourneyReferenceError) =
    when (e) {
        JourneyReferenceError.Invalid -> stringResource(R.string.tickets_fetchTicketScreen_invalidReferenceError)
        JourneyReferenceError.Missing -> stringResource(R.string.tickets_fetchTicketScreen_missingReferenceError)
    }

/**
 * Content of the about sheet: what fetching a ticket needs and what it does.
 */
@Composable
fun AboutImportJourney(modifier: Modifier = Modifier) {
    // Unlike ImportJourneyPane, this content pads itself: 16 dp at the sides and 8 dp at top and
    // bottom.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        HeadingText(text = stringResource(R.string.tickets_fetchTicketScreen_aboutFetchTicket_title))
        Text(
            text = stringResource(R.string.tickets_fetchTicketScreen_aboutFetchTicket_text),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
