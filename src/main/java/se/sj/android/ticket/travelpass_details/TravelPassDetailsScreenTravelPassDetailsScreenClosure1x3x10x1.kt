/*
 * Built with the card number already resolved, so the item holds no reference to the screen state;
 * invoke draws the number row and a divider in one column.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Card number item, which copies the number when tapped, followed by a divider.
 */
internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x10x1(
  private val cardNumber: String,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    Column {
      TravelPassCardNumber(cardNumberState = rememberTravelPassCardNumberState(cardNumber))
      // The 16 dp top padding separates the divider from the number row.
      HorizontalDivider(modifier = Modifier.padding(top = 16.dp))
    }
  }
}
