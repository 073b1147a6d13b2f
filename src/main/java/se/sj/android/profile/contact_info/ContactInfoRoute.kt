/*
 * Connects the contact info screen to its view model and to an MSAL login flow. The view model's
 * uiState is collected and turned into screen state. The edit email and edit phone clicks both
 * launch one login contract with different policy names, and its result goes back to the view
 * model. A saved email passed in from outside, when non-empty, goes to the view model and is then
 * reported to the caller.
 */
package se.sj.android.profile.contact_info

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.core.MsalLoginParameters
import se.sj.android.core.Navigator
import se.sj.android.profile.contact_info.ui.ContactInfoScreen
import se.sj.android.profile.contact_info.ui.EmailType
import se.sj.android.profile.contact_info.ui.rememberContactInfoScreenState

@Composable
fun ContactInfoRoute(
    context: Context = LocalContext.current,
    appNavigator: Navigator,
    model: ContactInfoViewModel = hiltViewModel<ContactInfoViewModel, ContactInfoViewModel.Factory>(
        creationCallback = { factory -> factory.create() },
    ),
    onNavigateUp: () -> Unit,
    onUpdateEmail: (email: String, emailType: EmailType) -> Unit,
    savedEmail: String?,
    onEmailSaved: () -> Unit,
) {
    // Initial is shown until the flow first emits; collection pauses while the lifecycle is below
    // STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle(ContactInfoViewModel.UiState.Initial)
    val msalLoginLauncher =
        rememberLauncherForActivityResult(contract = appNavigator.navigateToMsalLogin(context)) {
            model.onMsalLoginContractResult(msalLoginContractResult = it)
        }
    val screenState = rememberContactInfoScreenState(viewModelUiState = uiState)
    ContactInfoScreen(
        screenState = screenState,
        onBackClick = onNavigateUp,
        onUpdateEmail = onUpdateEmail,
        onEditEmail = { msalLoginLauncher.launch(MsalLoginParameters(policy = "B2C_1A_EDIT_EMAIL")) },
        onEditPhone = { msalLoginLauncher.launch(MsalLoginParameters(policy = "B2C_1A_EDIT_PHONE")) },
        onDismissException = model::dismissException,
    )
    RefreshOnSavedEmailEffect(
        emailSavedSignal = savedEmail,
        onEmailSaved = {
            model.onEmailSaved(email = it)
            onEmailSaved()
        },
    )
}

@Composable
private fun RefreshOnSavedEmailEffect(
    emailSavedSignal: String?,
    onEmailSaved: (String) -> Unit,
) {
    // Keeps the latest lambda, so a new lambda does not restart the effect; only a change in
    // emailSavedSignal does.
    val currentOnEmailSaved by rememberUpdatedState(onEmailSaved)
    LaunchedEffect(emailSavedSignal) {
        // Null or empty does nothing, and the same non-empty value is not delivered again on
        // recomposition because the effect key is unchanged.
        if (!emailSavedSignal.isNullOrEmpty()) {
            currentOnEmailSaved(emailSavedSignal)
        }
    }
}
