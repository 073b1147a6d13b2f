package se.sj.android.purchase.pick_seat.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.SeatProperty

// Label content for an aisle option in the expanded seat type picker
internal class SeatTypePickerExpandedContentClosure1x8x1x1(
  private val aisleOption: SeatProperty?,
) : @Composable () -> Unit {
  /**
   * Same layout as the seating label, with the text taken from the aisle option.
   */
  @Composable
  override fun invoke() {
    Text(
      text = aisleOption.getText(),
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}
