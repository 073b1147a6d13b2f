/*
 * Shows a login migration form: a scaffold with a close action, one email field and a primary
 * button, all drawn from the passed-in LoginMigrationState, with each user action reported through
 * a callback. When the screen enters composition it requests focus for the email field and calls
 * onLaunch. The button, the keyboard Go action and the field's onSubmit all call onLogin. An error
 * dialog shows only while state.errorDialog is non-null, and state.isLoading drives the scaffold's
 * refreshing indicator.
 */
package se.sj.android.login_migration.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import se.sj.android.login_migration.LoginMigrationState
import se.sj.android.login_migration.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * Screen that asks for the user's email address to migrate their login.
 */
@Composable
fun LoginMigrationScreen(
  modifier: Modifier = Modifier,
  state: LoginMigrationState,
  onCloseClick: () -> Unit,
  onEmailChange: (String) -> Unit,
  onLogin: () -> Unit,
  onDismissDialog: () -> Unit,
  onLaunch: () -> Unit,
) {
  // remember keeps one FocusRequester across recompositions, so the focus effect and the field's
  // modifier share the same instance.
  val focusRequester = remember { FocusRequester() }
  RequestEmailFocusEffect(focusRequester)

  // Keyed on Unit, so recompositions caused by state changes do not rerun onLaunch; it runs again
  // only if the screen leaves and re-enters composition.
  LaunchedEffect(Unit) {
    onLaunch()
  }

  val isLoading = state.isLoading

  // The errorDialog slot draws nothing while state.errorDialog is null and passes the scaffold's
  // content padding to the dialog otherwise.
  SJScaffold(
    modifier = modifier,
    topBar = {
      CollapsingToolbar(
        title = stringResource(id = R.string.loginMigration_login_title_label),
        navigationIcon = { CloseNavigationAction(onClick = { onCloseClick() }) },
      )
    },
    bottomBar = { contentPadding ->
      SJPrimaryActionButton(
        onClick = onLogin,
        modifier = Modifier
          .fillMaxWidth()
          .padding(contentPadding),
        text = stringResource(id = R.string.loginMigration_login_title_label),
      )
    },
    errorDialog = { contentPadding -> state.errorDialog?.let { ErrorDialog(Modifier.padding(contentPadding), it, onDismissDialog) } },
    isRefreshing = isLoading,
  ) {
    // The focusRequester modifier ties this field to the requester; without it, requestFocus would
    // have no focus target.
    SJOutlinedTextField(
      modifier = Modifier
        .focusRequester(focusRequester)
        .fillMaxWidth(),
      value = state.emailInput,
      onValueChange = onEmailChange,
      label = { Text(text = "Email") },
      isError = state.emailInputError,
      supportingText = {
        if (state.emailInputError) {
          // Shown only while emailInputError is true; the "Email" label above is a literal, not a
          // string resource.
          Text(text = stringResource(id = R.string.loginMigration_login_invalid_email_message))
        }
      },
      keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Go,
      ),
      keyboardActions = KeyboardActions(onGo = { onLogin() }),
      onSubmit = onLogin,
    )
  }
}

/**
 * The effect runs after composition, when the field's focusRequester modifier is attached; passing
 * a different key reruns the request.
 */
@Composable
private fun RequestEmailFocusEffect(requester: FocusRequester, key: Any? = Unit) {
  // When reused with the same key, it will not restart, but it is relaunched after losing composition.
  LaunchedEffect(key) {
    requester.requestFocus()
  }
}

/**
 * Draws the screen inside SJPreview with a default LoginMigrationState and no-op callbacks.
 */
@Composable
private fun LoginMigrationContentPreview() {
  SJPreview {
    LoginMigrationScreen(
      modifier = Modifier,
      state = LoginMigrationState(),
      onCloseClick = {},
      onEmailChange = {},
      onLogin = {},
      onDismissDialog = {},
      onLaunch = {},
    )
  }
}
