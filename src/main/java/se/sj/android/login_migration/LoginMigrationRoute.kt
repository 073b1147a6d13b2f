/*
 * Connects the login migration view model to its Compose screen. The route collects the view
 * model's UIState in a lifecycle-aware way and maps it into a LoginMigrationState through a
 * remembered builder that turns any exception into an error dialog. User actions go straight to
 * the view model. A separate effect calls onResult once isMSAL() becomes non-null, passing that
 * flag and the current email input.
 */
package se.sj.android.login_migration

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.login_migration.ui.LoginMigrationScreen
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

@Composable
fun LoginMigrationRoute(
    model: LoginMigrationViewModel = hiltViewModel(),
    onCloseScreen: () -> Unit,
    onResult: (isMSAL: Boolean, emailInput: String) -> Unit,
    onLaunch: () -> Unit
) {
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val isMSAL = uiState.value.isMSAL()
    MigrationResultCallbackEffect(
        isMSAL = isMSAL,
        callback = remember(onResult, uiState) {
            { onResult(uiState.value.isMSAL()!!, uiState.value.emailInputState.emailInput) }
        }
    )
    LoginMigrationScreen(
        state = rememberLoginMigrationState(state = uiState.value),
        onCloseClick = onCloseScreen,
        onEmailChange = model::updateEmail,
        onLogin = model::onLogin,
        onDismissDialog = model::dismissDialog,
        onLaunch = onLaunch
    )
}

@Composable
private fun MigrationResultCallbackEffect(
    isMSAL: Boolean?,
    callback: () -> Unit
) {
    // Reports the result once the login type is known
    LaunchedEffect(isMSAL) {
        // Keying on isMSAL restarts the effect on each change, so a switch between true and false
        // reports again, but a change back to null does not.
        if (isMSAL != null) callback.invoke()
    }
}

@Composable
private fun rememberLoginMigrationState(
    resources: Resources = LocalContext.current.resources,
    state: LoginMigrationViewModel.UIState
) = remember(state) {
    LoginMigrationState(
        isLoading = state.isLoading(),
        errorDialog = state.exception?.let { asDialogState(exception = it, resources = resources) },
        emailInput = state.emailInputState.emailInput,
        emailInputError = state.emailInputState.emailInputError
    )
}

private fun asDialogState(
    exception: Exception,
    resources: Resources
): GenericErrorDialogState = if (exception is NetworkException) {
    // For a network failure, the title is formatted with the error status, and the text is the
    // server message, or empty when it is null.
    GenericErrorDialogState(
        title = resources.getString(
            R.string.loginMigration_login_networkErrorTitle_label,
            exception.networkError.status
        ),
        text = exception.networkError.message.orEmpty()
    )
} else {
    // Any other exception uses the shared generic dialog conversion.
    exception.asGenericErrorDialog(resources = resources)
}
