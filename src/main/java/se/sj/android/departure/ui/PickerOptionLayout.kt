package se.sj.android.departure.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Preview content pairing a flexibility label with its price, for checking how the option row lays
 * out its text next to the price.
 */
internal val pickerOptionLayoutPreview =
  @Composable {
    Text(
      "Kan ombokas",
      Modifier.padding(end = 8.dp),
      style = MaterialTheme.typography.bodyLarge,
    )
    PickerPrice(pricePickerState = PricePickerState.preview())
  }
