/*
 * Shows a form for registering loyalty points against a ticket number, and swaps to a result
 * screen once the view model reports success. RegisterPointsRoute collects the view model's UI
 * state and turns it, through rememberScreenState, into a ScreenState. That state decides whether
 * a failure appears as an inline error card, a message under the field or a generic dialog, and
 * RegisterPointsScreen draws it. The typed ticket number lives in a local MutableState shared by
 * the screen and TicketNumberTextField. Both the bottom button and the keyboard Done key read that
 * text, pass it to the register callback and hide the keyboard.
 */
package se.sj.android.profile.register_points

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.profile.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

@Composable
public fun RegisterPointsRoute(
    model: RegisterPointsViewModel = hiltViewModel(),
    onNavigateUp: () -> Unit
) {
    // Collection follows the lifecycle, so state updates are only observed while the screen is at
    // least started.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The crossfade target is read from the model directly rather than from uiState, and each
    // switch between the form and the result screen fades over 500 ms.
    Crossfade(
        targetState = model.isRegisterPointsSuccessful,
        animationSpec = tween(500),
        label = "register points screen"
    ) { isSuccessful ->
        if (isSuccessful) {
            RegisterPointsResultScreen(
                onClose = onNavigateUp
            )
        } else {
            // The register callback is built from the model by
            // RegisterPointsScreenRegisterPointsRouteClosure1x1; dismissing the dialog calls back
            // into the model's dismissError.
            RegisterPointsScreen(
                state = rememberScreenState(uiState = uiState),
                onNavigateUp = onNavigateUp,
                onRegisterPoints = RegisterPointsScreenRegisterPointsRouteClosure1x1(model),
                onDismissDialog = model::dismissError,
            )
        }
    }
}

/**
 * The default arguments call stringResource, so they must be evaluated in composition, but the
 * remembered ScreenState is rebuilt only when uiState changes. For example, a BffError with code
 * 601 gives the no-matching-ticket card text, no validation message and therefore no dialog.
 */
@Composable
private fun rememberScreenState(
    uiState: RegisterPointsViewModel.UiState,
    errorInfoCard: String? = uiState.exception?.errorInfoCard(),
    validationError: String? = uiState.exception?.validationError(),
    resources: Resources = LocalContext.current.resources,
): ScreenState = remember(uiState) {
    ScreenState(
        ticketNumber = uiState.ticketNumber,
        isLoading = uiState.isLoading,
        errorInfoCard = errorInfoCard,
        errorDialog = with(uiState.exception) {
            // The generic dialog is shown only when the exception has no matching error card, so
            // one failure never produces both a card and a dialog; a validation exception is shown
            // by its message alone.
            if (errorInfoCard == null && validationError == null && this != null) asGenericErrorDialog(resources) else null
        },
        validationError = validationError
    )
}

/**
 * Only an EmptyTicketNumberException yields a message; any other exception, including other
 * ValidationException types, yields null here.
 */
@Composable
private fun Exception.validationError(): String? = when (this as? RegisterPointsViewModel.ValidationException) {
    is RegisterPointsViewModel.ValidationException.EmptyTicketNumberException -> stringResource(id = R.string.account_registerPoints_enterTicketNumberValidationErrorMessage)
    else -> null
}

// Maps backend error codes to a description shown in the error card
@Composable
private fun Exception.errorInfoCard(): String? = when (((this as? NetworkException)?.networkError as? BffError)?.code) {
    // Codes 600 to 608 each have their own description, and the branch order has no effect because
    // every case is a distinct constant. Any other non-null code, such as 609, falls to the
    // unknown-error text.
    600 -> stringResource(id = R.string.account_registerPoints_cancelledJourneyErrorDescription)
    601 -> stringResource(id = R.string.account_registerPoints_noMatchingTicketErrorDescription)
    602 -> stringResource(id = R.string.account_registerPoints_noSJJourneyErrorDescription)
    603 -> stringResource(id = R.string.account_registerPoints_inactiveMemberErrorDescription)
    604 -> stringResource(id = R.string.account_registerPoints_notMemberWhenTravellingErrorDescription)
    605 -> stringResource(id = R.string.account_registerPoints_nameNotMatchingErrorDescription)
    608 -> stringResource(id = R.string.account_registerPoints_pointsExpiredErrorDescription)
    606 -> stringResource(id = R.string.account_registerPoints_referToMemberServiceErrorDescription)
    607 -> stringResource(id = R.string.account_registerPoints_alreadyRegisteredErrorDescription)
    // A null code means the exception is not a NetworkException carrying a BffError, including a
    // ValidationException, so those get no card and fall through to the generic dialog instead.
    null -> null
    else -> stringResource(id = R.string.account_registerPoints_unknownErrorDescription)
}

/**
 * Stateless apart from the typed text and the keyboard: every error and loading flag comes from
 * ScreenState, and every action goes out through the three callbacks.
 */
@Composable
internal fun RegisterPointsScreen(
    modifier: Modifier = Modifier,
    state: ScreenState,
    onNavigateUp: () -> Unit,
    onRegisterPoints: (String) -> Unit,
    onDismissDialog: () -> Unit,
) {
    // Remembered without keys, so state.ticketNumber only seeds the field on first composition;
    // later state updates never overwrite what the user has typed.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(state.ticketNumber)) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The lambda reads textFieldValue at call time, so it always submits the current text even
    // though it is only recreated when the callback or keyboard controller changes. It submits
    // first and hides the keyboard after; the controller may be null, in which case only the
    // submit happens.
    val onRegisterPointsAndCloseKeyboard: () -> Unit = remember(onRegisterPoints, keyboardController) {
        {
            onRegisterPoints(textFieldValue.value.text)
            keyboardController?.hide()
        }
    }
    SJScaffold(
        topBar = {
            CollapsingToolbar(
                title = stringResource(id = R.string.account_registerPrioPointsActivityTitle_label),
                navigationIcon = RegisterPointsScreenRegisterPointsScreenClosure1x1(onNavigateUp),
            )
        },
        bottomBar = {
            SJPrimaryActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                onClick = onRegisterPointsAndCloseKeyboard,
                text = stringResource(id = R.string.account_registerLoyaltyPoints_label)
            )
        },
        errorDialog = { paddingValues ->
            state.errorDialog?.let { ErrorDialog(Modifier.padding(paddingValues), it, onDismissDialog) }
        },
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The card animates in and out with the presence of errorInfoCard, and its content is
            // built by RegisterPointsScreenRegisterPointsScreenClosure3x1x1 from the same state.
            AnimatedVisibility(
                visible = state.errorInfoCard != null,
                content = RegisterPointsScreenRegisterPointsScreenClosure3x1x1(state)
            )
            Text(stringResource(id = R.string.account_registerLoyaltyPointsInfo_text))
            // The field is marked as an error for either kind of failure, but supporting text is
            // shown only for a validation message, so a backend failure highlights the field while
            // its explanation sits in the card above.
            TicketNumberTextField(
                modifier = Modifier.fillMaxWidth(),
                textFieldValue = textFieldValue,
                isLoading = state.isLoading,
                onRegisterPoints = { onRegisterPointsAndCloseKeyboard() },
                isError = state.errorInfoCard != null || state.validationError != null,
                errorMessage = state.validationError
            )
            Text(
                text = stringResource(id = R.string.registerPoints_ticketNumberDescription),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Renders nothing when errorMessage is null, so callers can pass a nullable message without
 * checking it first.
 */
@Composable
public fun RegisterPointsErrorCard(
    modifier: Modifier = Modifier,
    errorMessage: String?
) {
    if (errorMessage != null) {
        InfoCard(
            modifier = modifier,
            severity = InfoCardDefaults.Severity.Critical,
        ) {
            Text(errorMessage)
        }
    }
}

/**
 * The MutableState is owned by RegisterPointsScreen and written here on every edit, so the
 * parent's submit lambda sees each keystroke without any extra callback.
 */
@Composable
private fun TicketNumberTextField(
    modifier: Modifier = Modifier,
    textFieldValue: MutableState<TextFieldValue>,
    isLoading: Boolean,
    onRegisterPoints: () -> Unit,
    isError: Boolean,
    errorMessage: String?
) {
    SJOutlinedTextField(
        value = textFieldValue,
        onValueChange = { textFieldValue.value = it },
        modifier = modifier.fillMaxWidth(),
        label = {
            Text(text = stringResource(id = R.string.registerPoints_ticketNumberEntry))
        },
        placeholder = {
            Text(text = stringResource(id = R.string.registerPoints_ticketNumberEntryHint))
        },
        trailingIcon = {
            if (isLoading) {
                // A small spinner takes the trailing icon slot only while isLoading is true; the
                // field stays editable during loading.
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 2.dp,
                )
            }
        },
        supportingText = errorMessage?.let {
            {
                Text(it)
            }
        },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            onRegisterPoints()
        }),
    )
}

/**
 * Previews the form with a validation message under the field and no card or dialog.
 */
@Preview
@Composable
private fun RegisterPointsScreenPreview() = SJPreview {
    RegisterPointsScreen(
        state = ScreenState(
            ticketNumber = "SJ123456789",
            isLoading = false,
            errorInfoCard = null,
            errorDialog = null,
            validationError = "Invalid ticket number",
        ),
        onNavigateUp = { },
        onRegisterPoints = { },
        onDismissDialog = { },
    )
}

/**
 * Previews the screen shown after a successful registration.
 */
@Preview
@Composable
private fun RegisterPointsScreenResultPreview() = SJPreview {
    RegisterPointsResultScreen(
        onClose = { },
    )
}
