/*
 * Holds a preview of BarcodeCard with 16 dp padding. It shows the barcode from TicketDocument's
 * preview data, a fixed validation text and a click handler that does nothing.
 */
package se.sj.android.features.yearcard.validate_travel_pass.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.TicketDocument

// Preview content for BarcodeCard.
object ComposableSingletonsBarcodeCard {
  internal val lambda_1: @Composable () -> Unit = {
    BarcodeCard(
      Modifier.padding(16.dp),
      barcode = TicketDocument.preview().barcode,
      validationText = "9752209701027276",
      onClick = { },
    )
  }
}
