/*
 * Shows a first-name field above a last-name field, taking their text and error messages from a
 * NameInputState and reporting each edit through its own callback. Both fields are drawn by one
 * private helper, which sets the keyboard options and turns a non-null error text into supporting
 * text with error styling. The two list extensions turn validation errors into at most one
 * localized message per field, and NameInputState calls them when it is built. The previews show a
 * filled-in state and one with a missing first name.
 */
package se.sj.android.purchase.pick_passenger.ui

import android.content.res.Resources
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.purchase.pick_passenger.validation.AddPassengerError
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.textfield.ErrorSupportingText
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

@Composable
fun NameInput(
    modifier: Modifier = Modifier,
    state: NameInputState,
    onFirstNameUpdate: (String) -> Unit,
    onLastNameUpdate: (String) -> Unit
) {
    // Read here during composition because the KeyboardActions lambda below is not composable and
    // cannot read a composition local itself.
    val focusManager = LocalFocusManager.current
    // animateContentSize makes the column resize smoothly when an error line appears under a field
    // or goes away.
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        NameTextField(
            name = state.firstName,
            label = stringResource(R.string.purchase_editTravellerScreen_firstNameInputPlaceholder),
            errorText = state.firstNameErrorText,
            imeAction = ImeAction.Next,
            onUpdateName = onFirstNameUpdate
        )
        // Done on the last field clears focus, which normally also hides the soft keyboard; the
        // first field keeps the default actions.
        NameTextField(
            name = state.lastName,
            label = stringResource(R.string.purchase_editTravellerScreen_lastNameInputPlaceholder),
            errorText = state.lastNameErrorText,
            imeAction = ImeAction.Done,
            actions = KeyboardActions { focusManager.clearFocus() },
            onUpdateName = onLastNameUpdate
        )
    }
}

/**
 * The field holds no text of its own: it shows name and hands each edit to onUpdateName, so the
 * caller must feed the new value back through state or typing shows no change.
 */
@Composable
private fun NameTextField(
    modifier: Modifier = Modifier,
    name: String,
    label: String,
    errorText: String?,
    imeAction: ImeAction,
    actions: KeyboardActions = KeyboardActions(),
    onUpdateName: (String) -> Unit
) {
    // Words capitalization capitalizes the start of each word, which suits double names.
    val options = KeyboardOptions(
        capitalization = KeyboardCapitalization.Words,
        autoCorrect = true,
        keyboardType = KeyboardType.Text,
        imeAction = imeAction
    )
    SJOutlinedTextField(
        value = name,
        onValueChange = onUpdateName,
        label = { Text(label) },
        modifier = modifier.fillMaxWidth(),
        supportingText = { errorText?.let { ErrorSupportingText(errorText = it) } },
        isError = errorText != null,
        keyboardOptions = options,
        keyboardActions = actions
    )
}

// A missing name takes precedence over an invalid one.
internal fun List<AddPassengerError.FirstNameError>.asFirstNameErrorText(resources: Resources): String? =
    if (any { it is AddPassengerError.FirstNameError.MissingFirstName }) {
        // For example, the list [InvalidFirstName, MissingFirstName] gives the missing-name hint
        // because this check runs first, and an empty list gives null.
        resources.getString(R.string.purchase_editTravellerScreen_missingFirstnameHint)
    } else if (any { it is AddPassengerError.FirstNameError.InvalidFirstName }) {
        resources.getString(R.string.purchase_editTravellerScreen_invalidFirstnameErrorHint)
    } else {
        null
    }

/**
 * Same rule as the first name: a missing last name outranks an invalid one, and no errors gives
 * null.
 */
internal fun List<AddPassengerError.LastNameError>.asLastNameErrorText(resources: Resources): String? =
    if (any { it is AddPassengerError.LastNameError.MissingLastName }) {
        resources.getString(R.string.purchase_editTravellerScreen_missingLastnameHint)
    } else if (any { it is AddPassengerError.LastNameError.InvalidLastName }) {
        resources.getString(R.string.purchase_editTravellerScreen_invalidLastnameErrorHint)
    } else {
        null
    }

@Preview
@Composable
private fun CategoryAndAgeFieldsPreview() = SJPreview {
    NameInput(
        state = NameInputState(
            firstName = "Alva",
            lastName = "Exempelsson",
            firstNameErrors = emptyList(),
            lastNameErrors = emptyList(),
            resources = LocalContext.current.resources
        ),
        onFirstNameUpdate = {},
        onLastNameUpdate = {}
    )
}

/**
 * A MissingFirstName error with an empty first name shows the missing-name hint under the first
 * field only.
 */
@Preview
@Composable
private fun CategoryAndAgeFieldsErrorPreview() = SJPreview {
    NameInput(
        state = NameInputState(
            firstName = "",
            lastName = "Exempelsson",
            firstNameErrors = listOf(AddPassengerError.FirstNameError.MissingFirstName),
            lastNameErrors = emptyList(),
            resources = LocalContext.current.resources
        ),
        onFirstNameUpdate = {},
        onLastNameUpdate = {}
    )
}
