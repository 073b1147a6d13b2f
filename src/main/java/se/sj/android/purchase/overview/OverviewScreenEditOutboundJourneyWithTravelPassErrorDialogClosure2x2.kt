/*
 * The outbound version of the confirm-text content: a composable RowScope block that draws the
 * captured state's confirmAction string in one Text.
 */
package se.sj.android.purchase.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class OverviewScreenEditOutboundJourneyWithTravelPassErrorDialogClosure2x2(private val state:EditOutboundJourneyWithTravelPassErrorDialogState):@Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(TextButton:RowScope):Unit {
    Text(text = state.confirmAction)
  }
}
