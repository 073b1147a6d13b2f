/*
 * Connects the email-editing screen to its view model, collecting UI state and a saved-email
 * signal only while the lifecycle is active and forwarding save, edit and dialog-dismiss actions
 * to view model methods. A side effect reports a non-empty saved address to the caller.
 */
package se.sj.android.profile.contact_info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.profile.contact_info.ui.UpdateContactInfoEmailScreen
import se.sj.android.profile.contact_info.ui.rememberUpdateContactInfoEmailScreenState

@Composable
internal fun UpdateContactInfoEmailRoute(
    viewModel: UpdateContactInfoEmailViewModel,
    onNavigateUp: () -> Unit,
    onEmailSaved: (emailAddress: String) -> Unit,
) {
    // Initial is shown until the flow first emits.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(initialValue = UpdateContactInfoEmailViewModel.UiState.Initial)
    val emailSavedSignal by viewModel.emailSavedSignal.collectAsStateWithLifecycle()
    val screenState = rememberUpdateContactInfoEmailScreenState(uiState)
    UpdateContactInfoEmailScreen(
        state = screenState,
        onNavigateUp = onNavigateUp,
        onUpdateEmail = viewModel::saveEmail,
        onEmailChanged = viewModel::onEmailChanged,
        onDismissDialog = viewModel::dismissException,
    )
    NavigateUpOnSaveProfileSuccessEffect(emailSavedSignal, onEmailSaved)
}

@Composable
private fun NavigateUpOnSaveProfileSuccessEffect(emailSavedSignal: String?, onEmailSaved: (emailAddress: String) -> Unit) {
    // Lets the effect call the latest callback without restarting when the caller passes a new
    // lambda.
    val currentOnEmailSaved by rememberUpdatedState(onEmailSaved)
    // Keyed on the signal, so a repeated identical address does not fire again; null or empty
    // values are ignored.
    LaunchedEffect(emailSavedSignal) {
        if (!emailSavedSignal.isNullOrEmpty()) {
            currentOnEmailSaved(emailSavedSignal)
        }
    }
}
