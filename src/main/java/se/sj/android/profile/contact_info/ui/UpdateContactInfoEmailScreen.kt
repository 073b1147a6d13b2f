/*
 * Renders a screen for editing the contact email and maps the view model's UiState into the screen
 * state it draws from. The UI reads everything from UpdateContactInfoEmailScreenState and reports
 * every user action through callbacks, so the caller owns the state.
 * rememberUpdateContactInfoEmailScreenState builds that state, and LoadingSaveState supplies the
 * saving overlay shown while the state is loading.
 */
package se.sj.android.profile.contact_info.ui

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import se.sj.android.profile.R
import se.sj.android.profile.contact_info.UpdateContactInfoEmailViewModel
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold
import se.sj.android.ui.compose.components.textfield.SJOutlinedTextField

/**
 * Stateless: text, labels, error flags and the dialog all come from state, and each edit, tap or
 * dismissal is only forwarded, so nothing on screen changes until the caller supplies a new state.
 */
@Composable
internal fun UpdateContactInfoEmailScreen(
  modifier: Modifier = Modifier,
  state: UpdateContactInfoEmailScreenState,
  onNavigateUp: () -> Unit,
  onUpdateEmail: () -> Unit,
  onEmailChanged: (String) -> Unit,
  onDismissDialog: () -> Unit,
) {
  // The scaffold receives isLoading and spinnerContent and chooses when to show the spinner. The
  // close button, the action button, the dialog and the scrolling form each fill their own slot.
  SJScaffold(
    modifier = modifier,
    isLoading = state.isLoading,
    spinnerContent = { LoadingSaveState(Modifier.fillMaxSize()) },
    collapsingToolbarContent = {
      CollapsingToolbar(
        title = stringResource(id = R.string.profile_accountSettingsScreen_editAction),
        navigationIcon = {
          IconButton(modifier = Modifier.padding(4.dp), onClick = onNavigateUp) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
          }
        },
      )
    },
    primaryActionContent = { paddingValues ->
      SJPrimaryActionButton(
        modifier = Modifier
          .fillMaxWidth()
          .padding(paddingValues),
        text = state.ctaActionLabel,
        onClick = { onUpdateEmail() },
      )
    },
    dialogContent = { paddingValues ->
      state.errorDialog?.let {
        // Composed only while state.errorDialog is non-null, so the dialog stays on screen until
        // the state the caller passes in no longer holds one.
        ErrorDialog(
          modifier = Modifier.padding(paddingValues),
          state = it,
          onDismissRequest = onDismissDialog,
        )
      }
    },
    scrollableContent = {
      val focusManager = LocalFocusManager.current
      Text(style = MaterialTheme.typography.headlineMedium, text = state.subtitle)
      state.description?.also { Text(text = it) }
      SJOutlinedTextField(
        modifier = Modifier
          .padding(top = 12.dp)
          .fillMaxWidth(),
        value = state.email ?: "",
        label = { Text(style = MaterialTheme.typography.bodyLarge, text = state.titleText()) },
        supportingText = { Text(style = MaterialTheme.typography.bodyLarge, text = state.trailingText()) },
        onValueChange = { email -> onEmailChanged(email) },
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done, keyboardType = KeyboardType.Email),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        isError = state.emailInputError,
        singleLine = true,
      )
    },
  )
}

/**
 * Keyed on uiState and resources, so the screen state is rebuilt only when either value changes
 * (compared with equals) and is reused across other recompositions. The resources come from the
 * current context by default and are handed to the state, which derives its texts from them.
 */
@Composable
internal fun rememberUpdateContactInfoEmailScreenState(
  uiState: UpdateContactInfoEmailViewModel.UiState,
  resources: Resources = LocalContext.current.resources,
): UpdateContactInfoEmailScreenState =
  remember(uiState, resources) {
    // Inside with, isLoading, email, emailType and exception are read from uiState without
    // qualifying each one.
    with(uiState) {
      UpdateContactInfoEmailScreenState(
        resources = resources,
        isLoading = isLoading,
        email = email,
        emailType = emailType,
        exception = exception,
      )
    }
  }

// region -- Spinner progress states --

@Composable
internal fun LoadingSaveState(
  modifier: Modifier = Modifier,
  containerColor: Color = MaterialTheme.colorScheme.surface.copy(alpha = .7f),
) {
  // By default the background is the surface colour at 70% opacity, so the form stays faintly
  // visible behind the spinner. The column fills the whole area even when the caller's modifier
  // does not.
  Column(
    modifier = modifier.fillMaxSize().background(containerColor),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // A fixed 72dp indicator with a 6dp stroke, centred by the column's arrangement and alignment.
    CircularProgressIndicator(modifier = Modifier.size(72.dp), strokeWidth = 6.dp)
    // The label is padded 16dp below the indicator and always shows the saving text, whatever
    // action is in progress.
    Text(
      modifier = Modifier.padding(top = 16.dp),
      text = stringResource(id = R.string.profile_editAccountSettingsScreen_spinnerSavingLabel),
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}

// endregion

// region -- Previews --

@SJPreview
@Composable
private fun UpdateContactInfoEmailScreenPreview() {
  SJPreview {
    // Uses the Initial UiState and no-op callbacks, so the preview shows the screen before any
    // input, with no loading or error.
    UpdateContactInfoEmailScreen(
      state = rememberUpdateContactInfoEmailScreenState(
        uiState = UpdateContactInfoEmailViewModel.UiState.Initial,
      ),
      onNavigateUp = {},
      onUpdateEmail = {},
      onEmailChanged = {},
      onDismissDialog = {},
    )
  }
}

// endregion
