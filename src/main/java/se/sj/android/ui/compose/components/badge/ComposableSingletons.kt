/*
 * Keeps the badge sample content as a stored composable lambda, which SJBadgePreview hands to
 * SJPreview.
 */
package se.sj.android.ui.compose.components.badge

import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("kotlin:S100")
internal object ComposableSingletons {
  /**
   * The badge is fixed at 160 dp wide and uses the theme's primary and onPrimary pair for its
   * background and text.
   */
  val `lambda-1`: @Composable () -> Unit = {
    SJBadge(
      text = "Outward Journey",
      modifier = Modifier.width(160.dp),
      backgroundColor = MaterialTheme.colorScheme.primary,
      textColor = MaterialTheme.colorScheme.onPrimary,
    )
  }
}
