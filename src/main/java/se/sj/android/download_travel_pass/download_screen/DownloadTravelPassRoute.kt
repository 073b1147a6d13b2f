/*
 * Builds the Compose screen where a user enters a travel pass code and the email or phone number
 * used at purchase, then asks for the pass to be downloaded. DownloadTravelPassRoute collects the
 * view model's UiState and maps it through rememberDownloadTravelPassScreenState and asDialogState
 * into a DownloadTravelPassScreenState. Field edits, the download click and dialog dismissal go
 * back to view model methods. A separate effect watches fetchedTravelPassInstance, hands a
 * non-null instance to the caller, then resets it to null. Validation errors appear as supporting
 * text under each field and, for a ValidationException, as a dialog listing them.
 */
package se.sj.android.download_travel_pass.download_screen

import android.app.Activity
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.update
import se.sj.android.download_travel_pass.DownloadTravelPassActivity
import se.sj.android.download_travel_pass.download_screen.DownloadTravelPassViewModel.ValidationError.ReferenceError
import se.sj.android.download_travel_pass.download_screen.DownloadTravelPassViewModel.ValidationError.TravelPassDigitCodeError
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.purchase.common.util.asGenericErrorDialog
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText
import se.sj.android.ui.compose.components.textfield.SJCardVisualTransformation
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * Gets the assisted factory through Hilt's activity entry point, so LocalContext must be the
 * Activity itself; any other context makes the cast throw ClassCastException.
 */
@Composable
internal fun downloadTravelPassViewModel(): DownloadTravelPassViewModel {
    val activity = LocalContext.current as Activity
    val factory =
        EntryPointAccessors.fromActivity(
            activity,
            DownloadTravelPassActivity.ViewModelFactoryProvider::class.java,
        )
            .downloadTravelPassViewModelFactory()
    val viewModelFactory = DownloadTravelPassViewModel.provideFactory(factory)

    // viewModel() reuses an instance already held by the current ViewModelStoreOwner, so the
    // factory only matters when none exists yet.
    return viewModel(factory = viewModelFactory)
}

@Composable
fun DownloadTravelPassRoute(
    viewModel: DownloadTravelPassViewModel = downloadTravelPassViewModel(),
    onCloseClicked: () -> Unit,
    onTravelPassDownloaded: (TravelPassInstance) -> Unit,
) {
    // Each new UiState emitted by the view model recomposes the screen with a freshly mapped
    // screen state.
    val uiState by viewModel.uiState.collectAsState()

    DownloadTravelPassScreen(
        state = rememberDownloadTravelPassScreenState(uiState),
        onTravelPassDigitCodeChanged = viewModel::setTravelPassNumber,
        onEmailChanged = viewModel::setReference,
        onDownloadTravelPassClick = viewModel::downloadTravelPass,
        onCloseClicked = onCloseClicked,
        onDismissErrorDialog = viewModel::resetException,
    )
    // Sits beside the screen rather than inside it, so delivering a downloaded pass does not
    // depend on what the screen content renders.
    OnTravelPassDownloadedEffect(viewModel, onTravelPassDownloaded)
}

@Composable
private fun OnTravelPassDownloadedEffect(
    viewModel: DownloadTravelPassViewModel,
    onTravelPassDownloaded: (TravelPassInstance) -> Unit,
) {
    val fetchedTravelPassInstance by viewModel.fetchedTravelPassInstance.collectAsState()
    // The running effect always calls the latest callback, and it does not restart when the caller
    // passes a new lambda.
    val currentOnTravelPassDownloaded by rememberUpdatedState(onTravelPassDownloaded)

    // The instance is the key, so each new non-null value restarts the block; the reset to null
    // restarts it again, but the let then does nothing.
    LaunchedEffect(fetchedTravelPassInstance) {
        fetchedTravelPassInstance?.let { instance ->
            currentOnTravelPassDownloaded(instance)
            // Clearing the value after delivery stops the same pass from being handed over again
            // when the effect re-enters composition.
            viewModel.fetchedTravelPassInstance.update { null }
        }
    }
}

@Composable
internal fun DownloadTravelPassScreen(
    state: DownloadTravelPassScreenState,
    onTravelPassDigitCodeChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onDownloadTravelPassClick: () -> Unit,
    onCloseClicked: () -> Unit,
    onDismissErrorDialog: () -> Unit,
) {
    SJScaffold(
        modifier = Modifier.fillMaxSize(),
        toolbar = {
            CollapsingToolbar(
                title = "Download travel pass",
                navigationIcon = DownloadTravelPassRouteDownloadTravelPassScreenClosure1x1(onCloseClicked),
            )
        },
        dialog = state.errorDialog?.let { errorDialog ->
            { paddingValues ->
                ErrorDialog(
                    modifier = Modifier.padding(paddingValues),
                    state = errorDialog,
                    onDismissRequest = onDismissErrorDialog,
                )
            }
        },
        isLoading = state.isLoading,
    ) {
        OrderNumberInputField(
            orderNumber = state.travelPassDigitCode,
            error = state.travelPassDigitCodeError,
            onTravelPassDigitCodeChanged = onTravelPassDigitCodeChanged,
        )
        ReferenceInputField(
            reference = state.reference,
            error = state.referenceError,
            onEmailChanged = onEmailChanged,
        )
        SJPrimaryActionButton(
            onClick = onDownloadTravelPassClick,
            enabled = !state.isLoading,
            text = "Download",
        )
    }
}

@Composable
private fun OrderNumberInputField(
    modifier: Modifier = Modifier,
    orderNumber: String,
    error: TravelPassDigitCodeError?,
    onTravelPassDigitCodeChanged: (String) -> Unit,
) {
    // The field holds its own TextFieldValue so cursor and selection survive edits; it is seeded
    // once from orderNumber and is not re-keyed on it.
    val textFieldState = remember { mutableStateOf(TextFieldValue(orderNumber)) }
    val onValueChange =
        remember(textFieldState, onTravelPassDigitCodeChanged) {
            { value: TextFieldValue ->
                // The travel pass code is at most 16 characters long
                textFieldState.value = value.copy(text = value.text.take(16))
                // The view model receives the truncated text, the same text the field shows; for
                // example, pasting 17 digits keeps and reports only the first 16.
                onTravelPassDigitCodeChanged(textFieldState.value.text)
            }
        }

    SJOutlinedTextField(
        label = {
            Text(
                text = "Travel Pass",
                modifier =
                    Modifier.background(MaterialTheme.colorScheme.surface)
                        .semantics { contentDescription = "travel_pass_number_label" },
            )
        },
        value = textFieldState,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        keyboardOptions =
            KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
        singleLine = true,
        supportingText =
            error?.let {
                { ErrorSupportingText(errorText = error.getText()) }
            },
        isError = error != null,
        visualTransformation = SJCardVisualTransformation(),
    )
}

@Composable
private fun ReferenceInputField(
    modifier: Modifier = Modifier,
    reference: String,
    error: ReferenceError?,
    onEmailChanged: (String) -> Unit,
) {
    // Used by the Done action below to clear focus from this last field.
    val focusManager = LocalFocusManager.current

    SJOutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = reference,
        onValueChange = onEmailChanged,
        label = {
            Text(
                text = "Email/Phone number",
                modifier = Modifier.semantics { contentDescription = "reference_label" },
            )
        },
        supportingText = {
            error?.let {
                // With no error, the hint text takes the error's place, so the supporting slot
                // always shows one of the two.
                ErrorSupportingText(errorText = error.getText())
            } ?: Text("Enter the email/phone number you used when you bought the ticket.")
        },
        isError = error != null,
        singleLine = true,
        keyboardOptions =
            KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
    )
}

/**
 * The dialog state default is computed on each call, but the remembered screen state is rebuilt
 * only when the UiState compares unequal to the previous one.
 */
@Composable
private fun rememberDownloadTravelPassScreenState(
    state: DownloadTravelPassViewModel.UiState,
    errorDialogState: ErrorDialogState? = asDialogState(state.errorState),
) =
    remember(state) {
        // The arguments are positional, so their order must match the constructor: isLoading,
        // errorDialog, travelPassDigitCode, travelPassDigitCodeError, reference, referenceError.
        DownloadTravelPassScreenState(
            state.isLoading,
            errorDialogState,
            state.travelPassNumber,
            state.errorState.travelPassDigitCodeError,
            state.reference,
            state.errorState.referenceError,
        )
    }

@Composable
private fun asDialogState(
    state: DownloadTravelPassViewModel.ErrorState,
    resources: Resources = LocalContext.current.resources,
): ErrorDialogState? {
    // Chooses the dialog by exception type: a ValidationException lists the collected validation
    // errors, and a Resources.NotFoundException gets a fixed not-found message. Any other
    // throwable goes through asGenericErrorDialog with the given resources.
    return when (val throwable = state.exception) {
        is DownloadTravelPassViewModel.ValidationException ->
            GenericErrorDialogState(
                title = "Error",
                text = state.validationErrors.asText(),
            )
        is Resources.NotFoundException ->
            GenericErrorDialogState(
                title = "Travel pass not found",
                text = "Please try again",
            )
        // No exception means no dialog at all.
        null -> null
        else -> throwable.asGenericErrorDialog(resources)
    }
}

/**
 * Adds one line per matching error in a fixed order, each ending in a newline. For example, a set
 * holding TravelPassDigitCodeError.Missing and ReferenceError.Invalid gives "Enter travel pass
 * code\nEnter email/phone number\n". An empty set gives an empty string.
 */
@Composable
fun Set<DownloadTravelPassViewModel.ValidationError>.asText(
    resources: Resources = LocalContext.current.resources,
): String {
    val validationErrorText =
        buildString {
            if (
                contains(DownloadTravelPassViewModel.ValidationError.TravelPassDigitCodeError.Missing)
            ) {
                appendLine("Enter travel pass code")
            }
            if (contains(DownloadTravelPassViewModel.ValidationError.ReferenceError.Missing)) {
                appendLine("Enter email/phone number")
            }
            if (contains(DownloadTravelPassViewModel.ValidationError.ReferenceError.Invalid)) {
                appendLine("Enter email/phone number")
            }
        }
    return validationErrorText
}

@Composable
private fun TravelPassDigitCodeError.getText(): String {
    // As an expression, this when must cover every TravelPassDigitCodeError case, so adding a new
    // case needs a branch here.
    return when (this) {
        TravelPassDigitCodeError.Missing -> "Enter travel pass code"
    }
}

@Composable
private fun ReferenceError.getText(): String {
    // Missing and Invalid map to the same prompt, so the field shows the same text for both.
    return when (this) {
        ReferenceError.Missing -> "Enter email/phone number"
        ReferenceError.Invalid -> "Enter email/phone number"
    }
}

/**
 * Renders the screen with empty fields, no field errors and a generic error dialog, using no-op
 * callbacks.
 */
@Composable
private fun DownloadTicketContentPreview() {
    SJPreview {
        DownloadTravelPassScreen(
            state =
                DownloadTravelPassScreenState(
                    isLoading = false,
                    errorDialog =
                        GenericErrorDialogState(
                            title = "Error",
                            text = "Something went wrong",
                        ),
                    travelPassDigitCode = "",
                    travelPassDigitCodeError = null,
                    reference = "",
                    referenceError = null,
                ),
            onTravelPassDigitCodeChanged = {},
            onEmailChanged = {},
            onDownloadTravelPassClick = {},
            onCloseClicked = {},
            onDismissErrorDialog = {},
        )
    }
}
