/*
 * Holds composable lambdas kept as single shared instances: an empty column content, plus two row
 * contents that show the retry and cancel texts from string resources.
 */
package se.sj.android.msal_login

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object `ComposableSingletons$MsalLoginScreenKt` {
  // Empty scaffold content
  internal var `lambda-1`: @Composable ColumnScope.() -> Unit = {}

  /**
   * The text is looked up from resources each time this composes, not stored.
   */
  internal var `lambda-2`: @Composable RowScope.() -> Unit = {
      Text(stringResource(R.string.general_retry_action))
  }

  internal var `lambda-3`: @Composable RowScope.() -> Unit = {
      Text(stringResource(R.string.general_cancel_action))
  }
}
