/*
 * Renders a passenger's heading as an avatar followed by a title that fills the remaining width.
 * When ProfileState carries a name, the title is its two parts joined by a space. Otherwise it is
 * a formatted anonymous-traveller string built from the passenger number. The two previews show
 * both branches.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.common.ui.PassengerAvatar
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.text.HeadingText

@Composable
fun ProfileTitle(
  modifier: Modifier = Modifier,
  state: ProfileState,
  onClick: () -> Unit = {},
) {
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy((12.dp)),
  ) {
    // The avatar gets the same nullable name pair as the title, together with the passenger type
    // and customer id.
    PassengerAvatar(
      nameInitials = state.name,
      type = state.passengerType,
      size = AvatarSize.Medium,
      customerId = state.customerId,
    )
    // weight(1f) gives the title all the width left after the avatar and the 12 dp gap, so the
    // title shrinks instead of the avatar when space is tight.
    HeadingText(
      modifier = Modifier.weight(1f),
      text =
        (state.name?.let { getFullName(it) })
          ?: stringResource(R.string.common_anonymousTraveller_format, state.passengerNumber),
      style = MaterialTheme.typography.headlineSmall,
    )
  }
}

/**
 * Joins the pair in order with a single space, so ("A", "B") becomes "A B"; if either part is
 * empty, the space still remains.
 */
private fun getFullName(fullName: Pair<String, String>) =
  fullName.first + " " + fullName.second

@Preview
@Composable
private fun ProfileTitleWithNamePreview() {
  SJPreview {
    ProfileTitle(
      modifier = Modifier.padding(16.dp),
      state = ProfileState(
        passengerNumber = 1,
        name = "Hanna" to "Pettersson",
        customerId = "000000000000",
        passengerType = PassengerCategoryType.Adult,
      ),
    )
  }
}

/**
 * Exercises the null-name branch, where the title falls back to the anonymous-traveller string
 * formatted with passenger number 1.
 */
@Preview
@Composable
private fun ProfileTitleWithoutNamePreview() {
  SJPreview {
    ProfileTitle(
      modifier = Modifier.padding(16.dp),
      state = ProfileState(
        passengerNumber = 1,
        name = null,
        customerId = "000000000000",
        passengerType = PassengerCategoryType.Adult,
      ),
    )
  }
}
