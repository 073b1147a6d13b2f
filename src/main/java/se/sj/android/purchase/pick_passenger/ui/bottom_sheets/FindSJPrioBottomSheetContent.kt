/*
 * Renders a bottom sheet where the user types an SJ Prio number and starts a lookup. The text
 * field keeps its own TextFieldValue, seeded once from state.number, and passes each edit (cut to
 * 8 characters) up through onUpdateSJPrioNumber. Loading, the error text and the card prefix all
 * come from state. The Done key or the primary button calls onFindSJPrio. When loading starts,
 * focus is cleared and the button turns into a cancel action; focusing the field again during
 * loading also cancels. asErrorText turns SJ Prio errors into strings, and the preview functions
 * show the idle, error and loading states.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import android.content.res.Resources
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText
import se.sj.android.ui.compose.components.textfield.SJCardVisualTransformation
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * Stateless apart from the field's text and cursor, so the caller must feed the results of
 * onUpdateSJPrioNumber, onFindSJPrio and onFindSJPrioCancelled back through state for the loading,
 * error and button states to change.
 */
@Composable
fun FindSJPrioBottomSheetContent(
    modifier: Modifier = Modifier,
    state: FindSJPrioBottomSheetContentState,
    isBottomSheetVisible: Boolean,
    onUpdateSJPrioNumber: (String) -> Unit,
    onFindSJPrio: () -> Unit,
    onFindSJPrioCancelled: () -> Unit,
) {
    // Remembered so the same requester stays attached to the text field and can be used by
    // FocusEffect across recompositions.
    val focusRequester = remember { FocusRequester() }
    // remember has no key, so state.number is read only on first composition and later changes to
    // it do not reach the field. The cursor starts at the end of the text: with number "1234" the
    // selection is TextRange(4).
    val sjPrioNumber = remember {
        mutableStateOf(
            TextFieldValue(
                text = state.number,
                selection = TextRange(state.number.length),
            ),
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(id = R.string.purchase_addPassenger_sjPrio_title),
            modifier = Modifier.semantics(
                properties = FindSJPrioBottomSheetContentFindSJPrioBottomSheetContentClosure1x1,
            ),
            style = MaterialTheme.typography.headlineMedium,
        )

        // Each edit is cut with take(8), so pasting "123456789" stores and reports "12345678". The
        // local copy keeps the cursor, while the caller only gets the text. The prefix is added by
        // the visual transformation only, so it never becomes part of the reported number.
        SJOutlinedTextField(
            value = sjPrioNumber,
            onValueChange = {
                // Limit input to 8 digits
                val newValue = it.copy(text = it.text.take(8))
                sjPrioNumber.value = newValue
                onUpdateSJPrioNumber(newValue.text)
            },
            label = { Text(stringResource(id = R.string.resAddTraveller_sasNumberLabel)) },
            leadingIcon = { Icon(painter = painterResource(R.drawable.ic_loyalty_blue), contentDescription = null) },
            trailingIcon = {
                if (state.isLoading) {
                    // The spinner appears only while a lookup is running. When not loading, the
                    // trailing slot stays empty.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = 2.dp,
                    )
                }
            },
            supportingText = {
                if (state.errorText == null) {
                    // With no error, the field shows the help text. errorText also drives isError
                    // below, so the red styling and the error message appear together.
                    Text(stringResource(id = R.string.purchase_addPassenger_bottomSheet_findSJPrio_description))
                } else {
                    // Shown in place of the help text, never beside it.
                    ErrorSupportingText(errorText = state.errorText)
                }
            },
            visualTransformation = SJCardVisualTransformation(prefix = state.cardPrefix),
            isError = state.errorText != null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    onFindSJPrio()
                },
            ),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // ClearFocusEffect removes focus when loading starts. Gaining focus while
                    // still loading therefore means the user tapped the field again, which is
                    // treated as a request to cancel the lookup.
                    if (state.isLoading && it.hasFocus) {
                        onFindSJPrioCancelled()
                    }
                },
            onDone = onFindSJPrio,
        )

        // Fades between the two buttons when isLoading changes, so only one action is offered at a
        // time: cancel while loading, find otherwise.
        Crossfade(
            targetState = state.isLoading,
        ) { isLoading ->
            if (isLoading) {
                SJTertiaryActionButton(
                    text = stringResource(id = R.string.purchase_addPassenger_bottomSheet_findSJPrio_cancel),
                    onClick = onFindSJPrioCancelled,
                )
            } else {
                SJPrimaryActionButton(
                    text = stringResource(id = R.string.purchase_addPassenger_bottomSheet_findSJPrio_action),
                    onClick = onFindSJPrio,
                )
            }
        }
    }

    // Called after the Column so the focusRequester is already attached to the field when the
    // effect asks for focus.
    FocusEffect(
        bottomSheetIsVisible = isBottomSheetVisible,
        focusRequester = focusRequester,
    )

    // Read here because effects launched by LaunchedEffect cannot read composition locals.
    val focusManager = LocalFocusManager.current
    ClearFocusEffect(
        isLoading = state.isLoading,
        focusManager = focusManager,
    )
}

/**
 * Keyed on visibility, so it runs again each time the sheet becomes visible and then focuses the
 * field. Hiding the sheet restarts the effect but does nothing.
 */
@Composable
private fun FocusEffect(
    bottomSheetIsVisible: Boolean,
    focusRequester: FocusRequester,
) {
    LaunchedEffect(bottomSheetIsVisible) {
        if (bottomSheetIsVisible) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Clearing focus when loading turns true hides the keyboard during the lookup. It is also what
 * lets the onFocusChanged check tell a new tap apart from the focus held before loading.
 */
@Composable
private fun ClearFocusEffect(
    isLoading: Boolean,
    focusManager: FocusManager,
) {
    LaunchedEffect(isLoading) {
        if (isLoading) {
            focusManager.clearFocus()
        }
    }
}

/**
 * Maps each SJ Prio error case to its own localized message. A travel pass that does not match is
 * shown with the travel pass text, not an SJ Prio text.
 */
internal fun AddPassengerError.SJPrioError.asErrorText(
    resources: Resources,
): String = when (this) {
    AddPassengerError.SJPrioError.InvalidSJPrioNumber ->
        resources.getString(R.string.purchase_addPassenger_bottomSheet_findSJPrio_error_invalid)
    AddPassengerError.SJPrioError.SJPrioNumberNotFound ->
        resources.getString(R.string.purchase_addPassenger_bottomSheet_findSJPrio_error_notFound)
    AddPassengerError.SJPrioError.TravelPassAndSJPrioNotMatching ->
        resources.getString(R.string.purchase_addTravelPass_noMatchingCustomerError_label)
}

/**
 * Idle state: empty number, no prefix, no error, so the help text and the find button are shown.
 */
@Composable
private fun FindSJPrioPreview() = SJPreview {
    FindSJPrioBottomSheetContent(
        state = FindSJPrioBottomSheetContentState(
            isLoading = false,
            isSJPrioPassenger = false,
            error = null,
            cardPrefix = "",
            number = "",
            resources = LocalContext.current.resources,
        ),
        isBottomSheetVisible = true,
        onFindSJPrio = {},
        onFindSJPrioCancelled = {},
        onUpdateSJPrioNumber = {},
    )
}

@Composable
private fun FindSJPrioInvalidNumberPreview() = SJPreview {
    // Error state with prefix "00" and a seven-digit number, showing the invalid-number message
    // and the field in red.
    FindSJPrioBottomSheetContent(
        state = FindSJPrioBottomSheetContentState(
            isLoading = false,
            isSJPrioPassenger = false,
            error = AddPassengerError.SJPrioError.InvalidSJPrioNumber,
            cardPrefix = "00",
            number = "0000000",
            resources = LocalContext.current.resources,
        ),
        isBottomSheetVisible = true,
        onFindSJPrio = {},
        onFindSJPrioCancelled = {},
        onUpdateSJPrioNumber = {},
    )
}

@Composable
private fun FindSJPrioNotFoundPreview() = SJPreview {
    // Full eight-digit number with the not-found error, to check layout at the maximum input
    // length.
    FindSJPrioBottomSheetContent(
        state = FindSJPrioBottomSheetContentState(
            isLoading = false,
            isSJPrioPassenger = false,
            error = AddPassengerError.SJPrioError.SJPrioNumberNotFound,
            cardPrefix = "",
            number = "12345678",
            resources = LocalContext.current.resources,
        ),
        isBottomSheetVisible = true,
        onFindSJPrio = {},
        onFindSJPrioCancelled = {},
        onUpdateSJPrioNumber = {},
    )
}

@Composable
private fun FindSJPrioLoadingPreview() = SJPreview {
    // Loading state: the spinner fills the trailing icon and the cancel button replaces the find
    // button.
    FindSJPrioBottomSheetContent(
        state = FindSJPrioBottomSheetContentState(
            isLoading = true,
            isSJPrioPassenger = false,
            error = null,
            cardPrefix = "",
            number = "",
            resources = LocalContext.current.resources,
        ),
        isBottomSheetVisible = true,
        onFindSJPrio = {},
        onFindSJPrioCancelled = {},
        onUpdateSJPrioNumber = {},
    )
}
