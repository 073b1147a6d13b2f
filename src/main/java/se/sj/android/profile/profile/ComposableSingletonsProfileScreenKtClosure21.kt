/*
 * Provides one shared composable that shows the points shop label text inside a column-scoped
 * content slot.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure21 {
  /**
   * The ColumnScope receiver means this lambda can only be passed where column content is
   * expected, and the receiver itself goes unused.
   */
  val lambda21: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(id = R.string.account_pointsShop_label))
  }
}
