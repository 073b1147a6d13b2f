/*
 * Provides one shared composable that draws the default Material chevron-right vector as an icon.
 */
package se.sj.android.profile.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsProfileScreenKtClosure11 {
  /**
   * The null content description leaves the icon without spoken text, so it only adds meaning next
   * to a labelled element.
   */
  val lambda11: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.ChevronRight,
      contentDescription = null,
    )
  }
}
