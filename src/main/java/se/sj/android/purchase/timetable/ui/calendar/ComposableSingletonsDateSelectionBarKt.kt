/*
 * Keeps three composable lambdas as fixed values: back and forward chevron icons with spoken
 * descriptions for the date selection bar, and a sample PickDateBar built from preview state with
 * empty callbacks.
 */
package se.sj.android.purchase.timetable.ui.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.timetable.R

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsDateSelectionBarKt {
  /**
   * size(48.dp) comes before padding(8.dp), so the whole element is 48 dp square and the chevron
   * is drawn in the inner 32 dp.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.ChevronLeft,
      contentDescription =
        stringResource(
          R.string.android_purchase_timetableScreen_dateSelectionBar_backwardAction_voice
        ),
      modifier = Modifier.size(48.dp).padding(8.dp)
    )
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.ChevronRight,
      contentDescription =
        stringResource(
          R.string.android_purchase_timetableScreen_dateSelectionBar_forwardAction_voice
        ),
      modifier = Modifier.size(48.dp).padding(8.dp)
    )
  }

  /**
   * Both callbacks do nothing, so this sample only renders and ignores any interaction.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
    PickDateBar(
      Modifier.fillMaxWidth(),
      PickDateBarState.preview(),
      true,
      {},
      {},
    )
  }
}
