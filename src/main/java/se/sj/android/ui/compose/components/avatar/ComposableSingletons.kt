/*
 * Holds avatar content as composable lambdas stored in object properties. Each value is created
 * once, when the object is first accessed, and can be passed to anything that accepts composable
 * content.
 */
package se.sj.android.ui.compose.components.avatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("kotlin:S100")
internal object ComposableSingletons {
  /**
   * Box-scoped content that holds only a Text with an empty string.
   */
  val `lambda-1`: @Composable BoxScope.() -> Unit = {
    Text("")
  }

  /**
   * A padded row with items 16 dp apart and centered vertically. It shows a small placeholder,
   * then four avatars that alternate between a null name and a name pair, each with a different
   * color.
   */
  val `lambda-2`: @Composable () -> Unit = {
    Row(
      modifier = Modifier.padding(16.dp),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
      verticalAlignment = Alignment.CenterVertically,
      content = {
        PlaceholderAvatar(
          avatarSize = AvatarSize.Small,
        )

        Avatar(
          avatarState = AvatarState(
            null,
            AvatarColor.Adult,
          ),
        )

        Avatar(
          avatarState = AvatarState(
            "Lina-Maja" to "Strand",
            AvatarColor.ChildAndYouth,
          ),
        )

        Avatar(
          avatarState = AvatarState(
            null,
            AvatarColor.Student,
          ),
        )

        Avatar(
          avatarState = AvatarState(
            "Lina-Maja" to "Strand",
            AvatarColor.Senior,
          ),
        )
      },
    )
  }

  /**
   * Set from avatarLambda3 when the object initializes.
   */
  val `lambda-3`: @Composable () -> Unit = avatarLambda3()
}
