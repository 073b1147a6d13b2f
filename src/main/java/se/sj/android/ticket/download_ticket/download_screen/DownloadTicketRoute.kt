/*
 * Builds the Compose screen where a user enters a booking number and a reference to fetch a
 * ticket, and connects it to DownloadTicketViewModel. The route collects the view model's UiState
 * and maps it through rememberDownloadTicketScreenState into a DownloadTicketScreenState. That
 * state feeds the stateless DownloadTicketScreen, whose input and button callbacks go straight
 * back to view-model methods. Errors arrive in two forms: per-field validation errors shown under
 * each text field, and an exception turned into a dialog that resetException clears. A separate
 * effect watches the fetched booking number, reports it to the caller once, and then clears it.
 */
package se.sj.android.ticket.download_ticket.download_screen

import android.app.Activity
import android.content.res.Resources
import android.content.res.Resources.NotFoundException
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.update
import se.sj.android.purchase.common.util.asGenericErrorDialog
import se.sj.android.ticket.download_ticket.DownloadTicketActivity
import se.sj.android.ticket.download_ticket.R
import se.sj.android.ticket.download_ticket.download_screen.DownloadTicketViewModel.ErrorState
import se.sj.android.ticket.download_ticket.download_screen.DownloadTicketViewModel.UiState
import se.sj.android.ticket.download_ticket.download_screen.DownloadTicketViewModel.ValidationError
import se.sj.android.ticket.download_ticket.download_screen.DownloadTicketViewModel.ValidationException
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * Resolves the view model through Hilt: the activity's entry point supplies the assisted factory,
 * which provideFactory wraps for viewModel(). The composition's context must itself be an
 * Activity, or the cast fails. viewModel() keeps one instance per store owner, so the factory only
 * matters when that instance is first created.
 */
@Composable
fun downloadTicketViewModel(): DownloadTicketViewModel {
    return viewModel(
        factory = DownloadTicketViewModel.provideFactory(
            assistedFactory = EntryPointAccessors.fromActivity(
                LocalContext.current as Activity,
                DownloadTicketActivity.ViewModelFactoryProvider::class.java,
            ).downloadTicketViewModelFactory(),
        )
    )
}

@Composable
fun DownloadTicketRoute(
    viewModel: DownloadTicketViewModel = downloadTicketViewModel(),
    onCloseClicked: () -> Unit,
    onTicketDownloaded: (String) -> Unit,
) {
    // collectAsState recomposes the route whenever the flow emits a new UiState.
    val uiState by viewModel.uiState.collectAsState()
    DownloadTicketScreen(
        state = rememberDownloadTicketScreenState(uiState),
        onBookingNumberChanged = viewModel::setBookingNumber,
        onEmailChanged = viewModel::setReference,
        onDownloadTicketClick = viewModel::downloadTicket,
        onCloseClicked = onCloseClicked,
        onDismissErrorDialog = viewModel::resetException,
    )
    // Runs beside the screen, so its LaunchedEffect lives for as long as the route stays composed,
    // whatever the screen is showing.
    OnTicketDownloadedEffect(viewModel, onTicketDownloaded)
}

@Composable
private fun OnTicketDownloadedEffect(
    viewModel: DownloadTicketViewModel,
    onTicketDownloaded: (String) -> Unit,
) {
    val bookingNumber by viewModel.fetchedBookingNumber.collectAsState()
    // rememberUpdatedState lets the running effect call the newest callback without restarting
    // when the caller passes a new lambda.
    val currentOnTicketDownloaded by rememberUpdatedState(newValue = onTicketDownloaded)
    // Keyed on the booking number, so each new non-null value restarts the effect. After the clear
    // below, the key becomes null and that restart does nothing.
    LaunchedEffect(bookingNumber) {
        bookingNumber?.let {
            currentOnTicketDownloaded(it)
            // Consume the booking number so the callback is only fired once per download
            viewModel.fetchedBookingNumber.update { null }
        }
    }
}

@Composable
internal fun DownloadTicketScreen(
    state: DownloadTicketScreenState,
    onBookingNumberChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onDownloadTicketClick: () -> Unit,
    onCloseClicked: () -> Unit,
    onDismissErrorDialog: () -> Unit,
) {
    // isLoading drives both the scaffold's loading flag and the button's enabled flag, so the
    // download action is disabled while a request is in progress. The dialog slot is null unless
    // the state carries an error dialog.
    SJScaffold(
        modifier = Modifier.fillMaxSize(),
        toolbar = {
            CollapsingToolbar(
                title = stringResource(id = R.string.tickets_downloadTicket_title_label),
                navigationIcon = DownloadTicketRouteDownloadTicketScreenClosure1x1(onCloseClicked),
            )
        },
        isLoading = state.isLoading,
        dialog = state.errorDialog?.let {
            { paddingValues ->
                // The dialog is padded with the scaffold's insets. Dismissing it clears the
                // exception in the view model, which removes the dialog.
                ErrorDialog(
                    modifier = Modifier.padding(paddingValues),
                    state = it,
                    onDismissRequest = onDismissErrorDialog,
                )
            }
        },
        content = {
            OrderNumberInputField(
                orderNumber = state.bookingNumber,
                error = state.bookingNumberError,
                onOrderNumberChanged = onBookingNumberChanged,
            )
            ReferenceInputField(
                reference = state.reference,
                error = state.referenceError,
                onEmailChanged = onEmailChanged,
            )
            SJPrimaryActionButton(
                onClick = onDownloadTicketClick,
                enabled = !state.isLoading,
                text = stringResource(R.string.tickets_downloadTicket_downloadTicket_action),
            )
        },
    )
}

/**
 * Booking-number field, with its error text shown only while a BookingNumberError is present.
 */
@Composable
private fun OrderNumberInputField(
    modifier: Modifier = Modifier,
    orderNumber: String,
    error: ValidationError.BookingNumberError?,
    onOrderNumberChanged: (String) -> Unit,
) {
    // The field keeps its own TextFieldValue, seeded from orderNumber only on first composition.
    // Later orderNumber values from the view model are not written back into it, while each edit
    // is forwarded as plain text.
    val textFieldState = remember { mutableStateOf(TextFieldValue(orderNumber)) }

    // Characters capitalization asks the keyboard for upper case, and the Next action moves focus
    // on to the reference field.
    SJOutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = textFieldState,
        onValueChange = {
            textFieldState.value = it
            onOrderNumberChanged(textFieldState.value.text)
        },
        label = {
            Text(text = stringResource(id = R.string.tickets_downloadTicket_bookingNumber_label))
        },
        supportingText = error?.let {
            { ErrorSupportingText(errorText = it.getText()) }
        },
        isError = error != null,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Next
        ),
        singleLine = true,
    )
}

/**
 * Unlike the booking field, this one is fully controlled: its text is whatever reference the view
 * model holds. Each keystroke therefore round-trips through the callback before it appears.
 */
@Composable
private fun ReferenceInputField(
    modifier: Modifier = Modifier,
    reference: String,
    error: ValidationError.ReferenceError?,
    onEmailChanged: (String) -> Unit,
) {
    // Used by the Done action to drop focus, which hides the soft keyboard.
    val focusManager = LocalFocusManager.current

    // The supporting line always shows something: the validation error when there is one,
    // otherwise the hint text.
    SJOutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = reference,
        onValueChange = onEmailChanged,
        label = {
            Text(
                text = stringResource(R.string.tickets_downloadTicket_reference_label),
            )
        },
        supportingText = {
            error?.let { ErrorSupportingText(errorText = it.getText()) }
                ?: Text(text = stringResource(R.string.tickets_downloadTicket_referenceSupporting_text))
        },
        isError = error != null,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        singleLine = true,
    )
}

/**
 * Maps UiState to the screen's state holder. The dialog state is built on every recomposition
 * because asDialogState reads resources in composition. The holder itself is rebuilt only when
 * state changes as compared with equals, so an equal UiState reuses the old holder.
 */
@Composable
private fun rememberDownloadTicketScreenState(
    state: UiState,
    errorDialogState: ErrorDialogState? = state.errorState.asDialogState(),
): DownloadTicketScreenState {
    val errorDialog = errorDialogState
    return remember(state) {
        DownloadTicketScreenState(
            isLoading = state.isLoading,
            errorDialog = errorDialog,
            bookingNumber = state.bookingNumber,
            bookingNumberError = state.errorState.bookingNumberError,
            reference = state.reference,
            referenceError = state.errorState.referenceError,
        )
    }
}

/**
 * Turns the current exception, if any, into a dialog, and gives null when there is none. A
 * ValidationException gets the validation title, with text built from this ErrorState's
 * validationErrors rather than from the exception. Resources.NotFoundException gets the not-found
 * title and text, and any other exception goes through asGenericErrorDialog.
 */
@Composable
private fun ErrorState.asDialogState(resources: Resources = LocalContext.current.resources): ErrorDialogState? {
    return exception?.let {
        when (exception) {
            is ValidationException -> GenericErrorDialogState(
                title = resources.getString(R.string.tickets_downloadTicket_validationErrorTitle_label),
                text = validationErrors.asText(),
            )
            is NotFoundException -> GenericErrorDialogState(
                title = resources.getString(R.string.tickets_downloadTicket_ticketNotFoundErrorTitle_label),
                text = resources.getString(R.string.tickets_downloadTicket_ticketNotFoundErrorText_text),
            )
            else -> exception.asGenericErrorDialog(resources)
        }
    }
}

/**
 * Builds the dialog body with one line per error in a fixed order: missing booking number, missing
 * reference, invalid reference. Each appendLine leaves a trailing line break, and an empty set
 * gives an empty string. Example: {ReferenceError.Invalid, BookingNumberError.Missing} produces
 * the missing-booking-number line followed by the invalid-reference line.
 */
@Composable
fun Set<ValidationError>.asText(
    resources: Resources = LocalContext.current.resources
): String = buildString {
    if (this@asText.contains(ValidationError.BookingNumberError.Missing)) {
        appendLine(resources.getString(R.string.tickets_downloadTicket_missingBookingNumber_error_text))
    }
    if (this@asText.contains(ValidationError.ReferenceError.Missing)) {
        appendLine(resources.getString(R.string.tickets_downloadTicket_missingReference_error_text))
    }
    if (this@asText.contains(ValidationError.ReferenceError.Invalid)) {
        appendLine(resources.getString(R.string.tickets_downloadTicket_invalidReference_error_text))
    }
}.toString()

/**
 * The when must cover every BookingNumberError subtype, so adding one fails to compile until a
 * branch is added here; asText checks set members separately and would not flag it.
 */
@Composable
private fun ValidationError.BookingNumberError.getText(): String {
    return when (this) {
        is ValidationError.BookingNumberError.Missing ->
            stringResource(id = R.string.tickets_downloadTicket_missingBookingNumber_error_text)
    }
}

/**
 * Uses the same strings as asText for the reference errors, so the field and the dialog word a
 * given error identically.
 */
@Composable
private fun ValidationError.ReferenceError.getText(): String {
    return when (this) {
        is ValidationError.ReferenceError.Missing -> stringResource(id = R.string.tickets_downloadTicket_missingReference_error_text)
        is ValidationError.ReferenceError.Invalid -> stringResource(id = R.string.tickets_downloadTicket_invalidReference_error_text)
    }
}

/**
 * Renders the screen with a filled-in booking number and reference and an empty error state, so
 * neither a field error nor a dialog shows.
 */
@Composable
private fun DownloadTicketContentPreview() {
    SJPreview {
        DownloadTicketScreen(
            rememberDownloadTicketScreenState(
                UiState(
                    isLoading = false,
                    bookingNumber = "SJ36FG",
                    reference = "traveller@mail.example",
                    errorState = ErrorState(
                        validationErrors = setOf(),
                        exception = null,
                        bookingNumberError = null,
                        referenceError = null,
                    )
                )
            ),
            onBookingNumberChanged = {},
            onEmailChanged = {},
            onDownloadTicketClick = {},
            onCloseClicked = {},
            onDismissErrorDialog = {},
        )
    }
}
