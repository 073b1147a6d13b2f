/*
 * Provides one shared composable that shows the label for registering loyalty points, resolved
 * from string resources.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure2 {
  /**
   * The ColumnScope receiver restricts the lambda to column-scoped content slots, although the
   * Text inside does not use the scope itself.
   */
  val lambda2: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(id = R.string.account_registerLoyaltyPoints_label))
  }
}
