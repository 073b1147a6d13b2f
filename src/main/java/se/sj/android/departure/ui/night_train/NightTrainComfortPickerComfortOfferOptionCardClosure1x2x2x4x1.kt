/*
 * Supplies the row content for one comfort option in the night-train comfort picker: the option's
 * name at the start and its price pushed to the far end.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.departure.ui.PickerPrice
import se.sj.android.departure.ui.PricePickerState
import se.sj.android.fagus.model.shared.CompartmentComfort

internal class NightTrainComfortPickerComfortOfferOptionCardClosure1x2x2x4x1(
  private val comfortType: CompartmentComfort,
  private val hasMixedComfort: Boolean,
  private val rowScope: RowScope,
  private val priceState: PricePickerState,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Text(
      text = optionName(comfortType, hasMixedComfort),
      modifier = Modifier.padding(start = 12.dp),
      style = MaterialTheme.typography.bodyLarge,
    )
    // Weight is only reachable through the captured RowScope, which is why it is stored. The
    // spacer soaks up the leftover width so the price sits at the trailing edge.
    Spacer(with(rowScope) { Modifier.weight(1f) })
    PickerPrice(modifier = Modifier.padding(start = 12.dp), state = priceState)
  }
}
