/*
 * Shows the profile page for a signed-out user: a centered message and a full-width login button.
 * The route gets the view model from Hilt and passes down only its login function, so the private
 * screen holds no state and the preview can supply an empty callback.
 */
package se.sj.android.profile.logged_out

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import se.sj.android.profile.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

@Composable
fun LoggedOutRoute(model: LoggedOutViewModel = hiltViewModel()) {
  // Keying remember on the model keeps the same bound function reference across recompositions, so
  // onLoginClick does not count as changed; a different model instance yields a new reference.
  LoggedOutScreen(remember(model) { model::login })
}

@Composable
private fun LoggedOutScreen(onLoginClick: () -> Unit) {
  SJScaffold(
    toolbar = { CollapsingToolbar(title = stringResource(R.string.profile_myPage_title)) },
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
  ) {
    // Two equal-weight spacers split the leftover height evenly above and below the label,
    // centering it in the space above the bottom button.
    Spacer(Modifier.weight(1f))

    Text(
      stringResource(R.string.profile_LoggedOut_loggedOut_label),
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
    )

    Spacer(Modifier.weight(1f))

    SJSecondaryActionButton(
      onClick = onLoginClick,
      modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
      text = stringResource(R.string.profile_LoggedOut_logIn_action),
    )
  }
}

@Preview
@Composable
private fun LoggedOutContentPreview() {
  SJPreview {
    LoggedOutScreen(
      onLoginClick = {},
    )
  }
}
