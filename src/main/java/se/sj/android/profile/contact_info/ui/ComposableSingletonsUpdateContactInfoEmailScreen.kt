/*
 * Holds two composable lambdas, each created once and stored in an object field: the first only
 * draws LoadingSaveState, and the second builds an UpdateContactInfoEmailScreenState and passes it
 * to UpdateContactInfoEmailScreen.
 */
package se.sj.android.profile.contact_info.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext

@Suppress("ObjectPropertyName", "UNCHECKED_CAST")
object ComposableSingletonsUpdateContactInfoEmailScreen {
  /**
   * Draws LoadingSaveState with no arguments.
   */
  internal var `lambda-1`: (Composer, Int) -> Unit =
    composableLambdaInstance(-8290029, false, @Composable {
      LoadingSaveState()
    }) as (Composer, Int) -> Unit

  /**
   * A private e-mail address, not loading and without error, so this instance shows the filled-in
   * form; all actions are no-ops.
   */
  internal var `lambda-2`: (Composer, Int) -> Unit =
    composableLambdaInstance(792776042, false, @Composable {
      // Resources come from LocalContext, so this lambda must run inside a composition that
      // provides a context.
      val resources = LocalContext.current.resources
      val uiState = UpdateContactInfoEmailScreenState(
        resources = resources,
        isLoading = false,
        email = "user@example.com",
        emailType = EmailType.PRIVATE_EMAIL_ADDRESS,
        exception = null,
      )
      UpdateContactInfoEmailScreen(
        state = uiState,
        onNavigateUp = {},
        onUpdateEmail = {},
        onEmailChanged = {},
        onDismissDialog = {},
      )
    }) as (Composer, Int) -> Unit
}
