/*
 * Renders a titled informational card for the rebook checkout, with the caller's modifier applied
 * to the card and fixed padding on the two texts inside.
 */
package se.sj.android.ticket.rebook.checkout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults

@Composable
fun RebookCheckoutRefundInfoBox(modifier: Modifier = Modifier, title: String, text: String) {
  InfoCard(
      modifier = modifier,
      severity = InfoCardDefaults.Severity.Informational,
  ) {
    Text(
        title,
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.headlineMedium,
    )
    // The top padding is zero because the title above already pads 16dp on its bottom, which keeps
    // the gap between the two texts at 16dp.
    Text(
        text = text,
        modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 16.dp),
    )
  }
}
