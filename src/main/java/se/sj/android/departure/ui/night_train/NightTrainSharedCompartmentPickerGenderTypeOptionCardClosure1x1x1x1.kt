/*
 * Builds the content of one option card row: the option name, a spacer that takes up the leftover
 * width, and the price.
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

internal class NightTrainSharedCompartmentPickerGenderTypeOptionCardClosure1x1x1x1(
  private val optionName: String,
  private val rowScope: RowScope,
  private val priceState: PricePickerState,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // The name and the price each get the same 12dp start padding, so the spacing stays even on
    // both sides of the spacer.
    val modifier = Modifier.padding(start = 12.dp)
    Text(
      text = optionName,
      modifier = modifier,
      style = MaterialTheme.typography.bodyLarge,
    )
    // Modifier.weight exists only inside RowScope, so the captured rowScope must belong to the Row
    // this content runs in; the spacer pushes the price to the row's end.
    Spacer(modifier = with(rowScope) { Modifier.weight(1.0f) })
    val pricePickerModifier = Modifier.padding(start = 12.dp)
    PickerPrice(
      pricePickerModifier,
      priceState,
    )
  }
}
