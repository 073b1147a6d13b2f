/*
 * Provides one shared composable that shows the text for the remove-account-image action from
 * string resources.
 */
package se.sj.android.profile.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure17 {
  /**
   * The label is looked up on every composition rather than stored, so a configuration change
   * picks up the new translation.
   */
  val lambda17: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.profile_removeAccountImage_action))
  }
}
