/*
 * Renders one flexibility offer option from its captured state: the option name in bodyLarge text,
 * then its price through PickerPrice.
 */
package se.sj.android.departure.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class FlexibilityPickerFlexibilityOfferOptionClosure3x1(
  private val state: FlexibilityOfferOptionState,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Text(text = state.flexibilityName, style = MaterialTheme.typography.bodyLarge)
    PickerPrice(state = state.priceState)
  }
}
