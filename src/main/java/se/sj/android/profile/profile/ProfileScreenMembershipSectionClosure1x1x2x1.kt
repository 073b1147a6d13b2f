/*
 * Shows the membership details in a content colour that marks activity: full onSurface when
 * active, onSurface at 40% alpha when not. It provides that colour through LocalContentColor
 * around MembershipDetailsContent, so that content's uncoloured text inherits the dimming.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

internal class ProfileScreenMembershipSectionClosure1x1x2x1(
  val targetState: MembershipSectionState,
  val membership: MembershipState,
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(columnScope: ColumnScope) {
    val contentColor = LocalContentColor
    // Activity is read from targetState's membership, not from the membership parameter. This
    // requires a Done state with a non-null membership, otherwise it throws.
    val onSurface = if ((targetState as MembershipSectionState.Done).membership!!.active) {
      MaterialTheme.colorScheme.onSurface
    } else {
      MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
    }
    val provided = contentColor provides onSurface
    CompositionLocalProvider(
      provided,
      content = MembershipDetailsContent(membership)
    )
  }
}
