/*
 * Shows a login screen that stays in its loading state, starts the login once when it first
 * appears, and reacts to the LoginResult handed in by the caller. The value returned by onLogin is
 * not read here; only the loginResult parameter drives the screen. That parameter picks the
 * navigation callback in LoginResultEffect, the caption in LoadingState and whether the retry
 * dialog appears. Retrying launches the newest onLogin in this screen's coroutine scope.
 */
package se.sj.android.msal_login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.sj.android.msal.LoginResult
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

@Composable
internal fun MsalLoginScreen(
    modifier: Modifier = Modifier,
    loginResult: LoginResult?,
    onNavigateBack: () -> Unit,
    onLogin: suspend () -> LoginResult,
    onLoginSuccess: () -> Unit,
    onLoginCancelled: () -> Unit,
    onResetPassword: suspend () -> Unit,
) {
    // Holding onLogin in updated state lets a retry call the lambda from the latest recomposition
    // without restarting any effect.
    val currentLoginState = rememberUpdatedState(onLogin)
    val currentLogin by currentLoginState
    val coroutineScope = rememberCoroutineScope()

    // isLoading is fixed to true and the content block is empty, so the scaffold only ever shows
    // the loading overlay, plus the dialog when one applies.
    SJScaffold(
        modifier = modifier,
        toolbar = {
            CollapsingToolbar(
                title = "",
                navigationIcon = MsalLoginScreenMsalLoginScreenClosure1x1(onNavigateBack),
            )
        },
        isLoading = true,
        loadingState = {
            LoadingState(
                loginResult = loginResult,
            )
        },
        dialog = {
            if (loginResult is LoginResult.AccountLocked || loginResult is LoginResult.Failure) {
                // The dialog appears only for AccountLocked or Failure; null, Success, Cancelled
                // and B2CPasswordChange show none.
                LoginErrorDialog(
                    modifier = Modifier.padding(it),
                    // Retrying runs the latest login callback again
                    onRetryLogin = { coroutineScope.launch(block = MsalLoginScreenMsalLoginScreenClosure3x1x1(currentLoginState)) },
                    onLoginCancelled = onLoginCancelled,
                )
            }
        },
    ) {}

    // Both effects belong to this composition, so leaving the screen cancels any login or password
    // reset still suspended in them.
    LoginResultEffect(loginResult, onLoginSuccess, onLoginCancelled, onResetPassword)
    LoginEffect(currentLogin)
}

@Composable
private fun LoginEffect(onLogin: suspend () -> LoginResult) {
    // Keyed on Unit, the login starts once each time the screen enters composition, and a new
    // onLogin on recomposition does not start it again.
    LaunchedEffect(Unit) {
        onLogin()
    }
}

@Composable
private fun LoginResultEffect(
    loginResult: LoginResult?,
    onLoginSuccess: () -> Unit,
    onLoginCancelled: () -> Unit,
    onResetPassword: suspend () -> Unit,
) {
    // Keyed on loginResult, each new result value fires at most one callback, and a result equal
    // to the previous one fires nothing.
    LaunchedEffect(loginResult) {
        if (loginResult is LoginResult.Success) {
            onLoginSuccess()
        } else if (loginResult is LoginResult.Cancelled) {
            onLoginCancelled()
        } else if (loginResult is LoginResult.B2CPasswordChange) {
            // This suspends inside the effect, so a change of loginResult before it returns
            // cancels the reset.
            onResetPassword()
        }
    }
}

@Composable
private fun LoginErrorDialog(
    modifier: Modifier = Modifier,
    onRetryLogin: () -> Unit,
    onLoginCancelled: () -> Unit,
) {
    // Dismissing the dialog and pressing Cancel both call onLoginCancelled, so the two ways out
    // behave the same.
    ErrorDialog(
        modifier = modifier,
        state = GenericErrorDialogState(
            title = stringResource(R.string.general_login_error_label),
            text = stringResource(R.string.general_login_error_text),
        ),
        onDismissRequest = onLoginCancelled,
        confirmButton = {
            TextButton(
                onClick = onRetryLogin,
            ) {
                Text(
                    text = stringResource(R.string.general_tryAgain_label),
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = onLoginCancelled,
            ) {
                Text(
                    text = stringResource(R.string.action_cancel),
                )
            }
        },
    )
}

@Composable
private fun LoadingState(
    modifier: Modifier = Modifier,
    loginResult: LoginResult?,
    background: Color = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f),
) {
    // The background defaults to the theme surface at 70 percent opacity, drawn over the whole
    // screen with the spinner centred.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(72.dp),
            strokeWidth = 6.dp,
        )
        // The caption shows only on Success, while LoginResultEffect is calling onLoginSuccess for
        // the same result.
        if (loginResult is LoginResult.Success) {
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.general_loggingInProgress_label),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
