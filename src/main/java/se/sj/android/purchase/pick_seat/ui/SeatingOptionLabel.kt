package se.sj.android.purchase.pick_seat.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.SeatProperty

// Label content for a seating option in the expanded seat type picker
internal class SeatTypePickerExpandedContentClosure1x4x1x1(
  private val seatingOption: SeatProperty?,
) : @Composable () -> Unit {
  /**
   * Shows the seating option's text in the large body style; the text comes from getText on the
   * same property.
   */
  @Composable
  override fun invoke() {
    Text(
      text = seatingOption.getText(),
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}
