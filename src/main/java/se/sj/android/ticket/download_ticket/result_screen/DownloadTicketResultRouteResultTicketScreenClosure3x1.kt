/*
 * Supplies a lazy-list item that shows the booking number from the given screen state as one
 * full-width line of start-aligned text.
 */
package se.sj.android.ticket.download_ticket.result_screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal class DownloadTicketResultRouteResultTicketScreenClosure3x1(
  private val state: ResultTicketScreenState
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // The label is built from state each time this runs.
    Text(
        text = "Booking number: ${state.bookingNumber}",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start
    )
  }
}
