/*
 * Supplies the row content for one flexibility option in the night-train flexibility picker,
 * laying out a ready-made option name, a flexible gap and the price.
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

internal class NightTrainFlexibilityPickerFlexibilityOfferOptionCardClosure2x1(
  private val optionName: String,
  private val rowScope: RowScope,
  private val priceState: PricePickerState,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Text(
      text = optionName,
      modifier = Modifier.padding(start = 12.dp),
      style = MaterialTheme.typography.bodyLarge,
    )
    // Weight comes from the captured RowScope, so this content has to be invoked inside that same
    // Row. The spacer fills the remaining width, which pushes the price to the end.
    Spacer(with(rowScope) { Modifier.weight(1f) })
    PickerPrice(modifier = Modifier.padding(start = 12.dp), state = priceState)
  }
}
