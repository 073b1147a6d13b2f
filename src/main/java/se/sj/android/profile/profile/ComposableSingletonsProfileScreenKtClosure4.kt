/*
 * Provides one shared composable that shows the priority MasterCard label text inside a
 * column-scoped content slot.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure4 {
  /**
   * The ColumnScope receiver limits this lambda to column content slots, and the string is
   * resolved at each composition.
   */
  val lambda4: @Composable ColumnScope.() -> Unit = {
    Text(text = stringResource(id = R.string.account_prioMasterCard_label))
  }
}
