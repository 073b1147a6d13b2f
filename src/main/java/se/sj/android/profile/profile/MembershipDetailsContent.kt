/*
 * Draws one membership card in a padded, full-width column with centred children, stacked from the
 * top: the prio level's presentable name, the total points as a large headline, a PointProgressBar
 * and a level description. Every value comes from the MembershipState given at construction, so
 * showing a different state needs a new instance.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.profile.util.presentableName

internal class MembershipDetailsContent(val membership: MembershipState) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    val detailsModifier = Modifier
      .padding(16.dp)
      .fillMaxWidth()
    val verticalArrangement = Arrangement.Top
    val horizontalAlignment = Alignment.CenterHorizontally
    val membership = this.membership
    Column(
      modifier = detailsModifier,
      verticalArrangement = verticalArrangement,
      horizontalAlignment = horizontalAlignment
    ) {
      Text(
        text = membership.prioLevel.presentableName()
      )
      // Active memberships show their points in the theme's primary colour. Inactive ones take the
      // ambient LocalContentColor, which ProfileScreenMembershipSectionClosure1x1x2x1 sets to
      // onSurface at 40% alpha for inactive memberships.
      Text(
        text = formatAsPoints(membership.totalPoints),
        modifier = Modifier.padding(top = 16.dp),
        color = if (membership.active) {
          MaterialTheme.colorScheme.primary
        } else {
          LocalContentColor.current
        },
        style = MaterialTheme.typography.headlineLarge
      )
      // The two paddings stack: 16dp above and below, and 32dp on each side, so the bar is 64dp
      // narrower than the column's inner width.
      PointProgressBar(
        Modifier
          .padding(vertical = 16.dp)
          .padding(horizontal = 32.dp),
        membership.progressBarState
      )
      Text(
        text = prioLevelDescription(membership),
        textAlign = TextAlign.Center
      )
    }
  }
}
