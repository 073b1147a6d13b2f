/*
 * Shows the no-seat-needed string in the theme's large body text style; as an object, one shared
 * instance serves every caller and holds no captured state.
 */
package se.sj.android.travelmode.cards

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.travelmode.R

internal object ComposableSingletonsPlacementCardKtClosure4 : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Text(
      text = stringResource(R.string.travelmode_travelmodeScreen_noSeatNeeded),
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}
