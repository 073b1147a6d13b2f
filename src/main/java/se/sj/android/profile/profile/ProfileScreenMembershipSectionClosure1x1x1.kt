/*
 * Chooses the avatar area's content from a Boolean. While isChanging is true it shows a spinner.
 * Otherwise it shows the avatar of a Done membership section, with a circular button at the
 * bottom-right that calls onProfilePictureClick. Both branches use the same 16dp top padding, so
 * switching between them keeps the same top offset.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.avatar.Avatar

internal class ProfileScreenMembershipSectionClosure1x1x1(
  val targetState: MembershipSectionState,
  val onProfilePictureClick: () -> Unit,
) : @Composable (Boolean) -> Unit {
  @Composable
  override fun invoke(isChanging: Boolean) {
    if (isChanging) {
      CircularProgressIndicator(
        modifier = Modifier.padding(top = 16.dp)
      )
    } else {
      val avatarModifier = Modifier.padding(top = 16.dp)
      val contentAlignment = Alignment.Center
      val state = targetState
      Box(
        modifier = avatarModifier,
        contentAlignment = contentAlignment
      ) {
        // This branch requires targetState to be MembershipSectionState.Done, and any other state
        // throws ClassCastException at this cast.
        Avatar(
          Modifier.padding(horizontal = 28.dp),
          (state as MembershipSectionState.Done).avatarState
        )
        // The avatar's 28dp horizontal padding widens the Box, so the BottomEnd corner the button
        // aligns to lies 28dp right of the avatar's edge. The circular surfaceContainerLow
        // background gives the button a filled disc.
        IconButton(
          onClick = onProfilePictureClick,
          modifier = Modifier
            .align(Alignment.BottomEnd)
            .background(
              color = MaterialTheme.colorScheme.surfaceContainerLow,
              shape = CircleShape
            ),
          content = ComposableSingletonsProfileScreenKtClosure10.lambda10
        )
      }
    }
  }
}
