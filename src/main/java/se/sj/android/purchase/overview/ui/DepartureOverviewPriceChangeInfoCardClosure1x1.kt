/*
 * Emits the content of a price-change card: an updated-price title followed by the new total price
 * formatted for the Swedish locale. Both are bare Text calls, so the caller's layout places them.
 */
package se.sj.android.purchase.overview.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.overview.R

internal class DepartureOverviewPriceChangeInfoCardClosure1x1(
  private val price: TotalPrice,
) : @Composable () -> Unit {
  @Composable
  public override fun invoke() {
    // The 8dp end padding separates the title from the price text emitted right after it.
    Text(
      modifier = Modifier.padding(end = 8f.dp),
      text = stringResource(R.string.purchase_journeyOverviewScreen_updatedPriceTitle),
      style = MaterialTheme.typography.headlineSmall,
    )
    Text(
      text = price.formatForSwedishLocale(),
      style = MaterialTheme.typography.headlineLarge,
    )
  }
}
