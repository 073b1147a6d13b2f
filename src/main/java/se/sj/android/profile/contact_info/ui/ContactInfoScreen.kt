/*
 * Draws the account settings page from a ContactInfoScreenState and reports every tap through
 * callbacks, keeping no state itself. rememberContactInfoScreenState builds that state from the
 * view model's UiState and the resources, rebuilding only when either changes. The scaffold takes
 * the loading flag and the error dialog, if there is one, and the body lists five label and value
 * rows, four of them with an edit action.
 */
package se.sj.android.profile.contact_info.ui

import android.content.res.Resources
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.sj.android.profile.R
import se.sj.android.profile.contact_info.ContactInfoViewModel
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

/**
 * The account settings: the name, the login email and phone (edited through the login service)
 * and the two contact email addresses (edited in the app).
 */
@Composable
internal fun ContactInfoScreen(
    modifier: Modifier = Modifier,
    screenState: ContactInfoScreenState,
    onBackClick: () -> Unit,
    onUpdateEmail: (email: String, emailType: EmailType) -> Unit,
    onEditEmail: () -> Unit,
    onEditPhone: () -> Unit,
    onDismissException: () -> Unit,
) {
    // A null result means no error dialog is drawn; dismissing one calls onDismissException.
    val errorDialog = screenState.errorDialog()
    SJScaffold(
        modifier = modifier,
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.account_settings_label),
                navigationIcon = ContactInfoScreenContactInfoScreenClosure1x1(onBackClick),
            )
        },
        isLoading = screenState.isLoading,
        dialog = {
            errorDialog?.let { ErrorDialog(state = it, onDismissRequest = onDismissException) }
        },
    ) {
        // The name row passes no edit action, so it shows no edit button.
        ContactInfoRow(stringResource(R.string.account_userName_label), screenState.fullName, null)
        ContactInfoRow(stringResource(R.string.account_email_label), screenState.loginEmailAddress, onEditEmail)
        ContactInfoRow(stringResource(R.string.account_mobilePhoneNumber_label), screenState.phoneNumber, onEditPhone)
        // The trailing lambda is the row's edit action: it sends the current address, or an empty
        // string when there is none, with the type saying which address is edited.
        ContactInfoRow(
            stringResource(R.string.profile_editAccountSettingsScreen_emailForTicketAndNews_title),
            screenState.privateEmailAddress,
        ) { onUpdateEmail(screenState.privateEmailAddress.orEmpty(), EmailType.PRIVATE_EMAIL_ADDRESS) }
        // The work address row works the same way, with its own address and the business type.
        ContactInfoRow(
            stringResource(R.string.profile_editAccountSettingsScreen_workEmail_title),
            screenState.bizEmailAddress,
        ) { onUpdateEmail(screenState.bizEmailAddress.orEmpty(), EmailType.BIZ_EMAIL_ADDRESS) }
    }
}

/**
 * A label and its value, with an edit action when [onEdit] is given.
 */
@Composable
private fun ContactInfoRow(label: String, value: String?, onEdit: (() -> Unit)?) {
    // Looked up once per row and used only when the row has an edit button.
    val editText = stringResource(R.string.profile_accountSettingsScreen_editAction)
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the label and value the width left after the button, so a long value
        // cannot push the button off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = label, style = MaterialTheme.typography.labelMedium)
            // A missing value shows as empty text; the row is still drawn.
            Text(text = value.orEmpty(), style = MaterialTheme.typography.bodyLarge)
        }
        if (onEdit != null) {
            TextButton(onClick = onEdit) { Text(editText) }
        }
    }
    // Outside the Row, so each row is followed by a full-width divider.
    HorizontalDivider()
}

/**
 * Keyed on both arguments: a new UiState or other resources build a new screen state, otherwise
 * the one from the previous composition is reused.
 */
@Composable
internal fun rememberContactInfoScreenState(
    viewModelUiState: ContactInfoViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
): ContactInfoScreenState =
    remember(viewModelUiState, resources) {
        ContactInfoScreenState(
            resources = resources,
            profile = viewModelUiState.profile,
            isLoading = viewModelUiState.isLoading,
            exception = viewModelUiState.exception,
        )
    }
