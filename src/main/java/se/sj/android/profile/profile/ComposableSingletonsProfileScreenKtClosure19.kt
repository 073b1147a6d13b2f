/*
 * Provides one shared composable that shows the loyalty points label text inside a column-scoped
 * content slot.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure19 {
  /**
   * The ColumnScope receiver means this lambda fits only parameters that expect column content,
   * even though its body uses no column modifiers.
   */
  val lambda19: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(id = R.string.account_loyaltyPoints_label))
  }
}
