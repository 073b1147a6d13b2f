/*
 * Holds one pane and, when invoked as a composable lambda, shows that pane's localized name in the
 * bodyMedium text style.
 */
package se.sj.android.profile.point_account

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class PointAccountScreenPointAccountScreenClosure4x1x1x1x2(
  private val option: Pane,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() = Text(
    text = name(option),
    style = MaterialTheme.typography.bodyMedium,
  )
}
