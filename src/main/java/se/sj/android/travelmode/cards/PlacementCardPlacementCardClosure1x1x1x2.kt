/*
 * Lays out the content of the show-seat-map action in a row: a medium body label, an icon-sized
 * gap, then a right chevron icon.
 */
package se.sj.android.travelmode.cards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.sj.android.travelmode.R

internal class PlacementCardPlacementCardClosure1x1x1x2(
  private val modifier: Modifier,
): @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(rowScope: RowScope) {
    Text(
      text = stringResource(R.string.travelMode_travelModeScreen_showSeatMapAction),
      style = MaterialTheme.typography.bodyMedium,
    )
    // The size chains onto the captured modifier, so anything already on that modifier also
    // applies to the gap. IconSpacing is Material 3's standard gap between a label and an icon.
    Spacer(modifier = modifier.size(size = ButtonDefaults.IconSpacing))
    // A null contentDescription marks the chevron as decorative, so screen readers announce only
    // the label.
    Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null)
  }
}
