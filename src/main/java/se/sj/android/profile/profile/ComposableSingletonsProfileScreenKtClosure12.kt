/*
 * Provides one shared composable that draws the default horizontal more-options vector with an
 * explicit tint.
 */
package se.sj.android.profile.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object ComposableSingletonsProfileScreenKtClosure12 {
  /**
   * The tint reads onSurface from the MaterialTheme active at composition time, so the icon's
   * colour follows whichever theme wraps the caller.
   */
  val lambda12: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.MoreHoriz,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }
}
