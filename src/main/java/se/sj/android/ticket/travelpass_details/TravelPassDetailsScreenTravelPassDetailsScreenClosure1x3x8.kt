/*
 * Renders the validity section of the travel pass details as one lazy-list item, reading
 * everything from the screen state. The validity date text always comes first and a divider always
 * closes the section. Between them, an expiry warning and a removal notice may appear, each with
 * 16 dp of top padding.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x8(private val state: TravelPassDetailsScreenState) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // Makes the column itself focusable.
    Column(modifier = Modifier
      .fillMaxWidth()
      .focusable()) {
      // A missing date string shows as empty text, so the row is still drawn.
      TravelPassValidity(state.travelPassValidityDateString.orEmpty())
      if (state.shouldShowWillExpireInfo) {
        // Only an unlimited trip counter gets the general warning; a limited counter, a missing
        // counter or a missing pass all fall through to the bundle warning.
        if (state.travelPass?.tripCounter?.unlimited == true) {
          TravelPassValidityWarningInfoCard(modifier = Modifier.padding(top = 16.dp))
        } else {
          TravelPassBundleValidityWarningInfoCard(modifier = Modifier.padding(top = 16.dp))
        }
      }
      // This check is separate from the expiry check, so the warning and the removal card can both
      // show at once.
      if (state.shouldShowWillBeRemovedInfo) {
        // A missing title is shown as empty text, while the message is passed through unchanged.
        TravelPassExpiredInfoCard(
          modifier = Modifier.padding(top = 16.dp),
          title = state.travelPassExpiredInfoTitle.orEmpty(),
          message = state.travelPassExpiredInfoText
        )
      }
      HorizontalDivider(modifier = Modifier.padding(top = 16.dp))
    }
  }
}
