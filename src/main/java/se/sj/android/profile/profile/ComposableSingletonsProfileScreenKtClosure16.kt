/*
 * Provides one shared composable that shows the log-out action text from the profile module's
 * string resources.
 */
package se.sj.android.profile.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure16 {
  /**
   * stringResource resolves the text at composition, so it follows the current locale and
   * configuration.
   */
  val lambda16: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.profile_logOut_action))
  }
}
