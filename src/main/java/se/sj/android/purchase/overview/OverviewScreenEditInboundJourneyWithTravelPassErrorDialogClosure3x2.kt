/*
 * Composable RowScope content for the inbound travel-pass error dialog that renders the state's
 * dismissAction string as a single Text and nothing else.
 */
package se.sj.android.purchase.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class OverviewScreenEditInboundJourneyWithTravelPassErrorDialogClosure3x2(private val state:EditInboundJourneyWithTravelPassErrorDialogState):@Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(TextButton:RowScope):Unit {
    Text(text = state.dismissAction)
  }
}
