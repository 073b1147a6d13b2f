/*
 * Draws the original price as a single lazy list item, with a divider above it, for the TotalPrice
 * given at construction.
 */
package se.sj.android.ticket.cancel.checkout.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.TotalPrice

internal class CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x2x1(private val price: `TotalPrice`) : @Composable (LazyItemScope) -> Unit {
   @Composable
   override fun invoke(itemScope: LazyItemScope) {
      // The divider is drawn first so that it separates this row from the item above it.
      Divider()
      // The 12 dp vertical padding keeps the price clear of the divider and of the next item.
      OriginalPrice(Modifier.padding(vertical = 12f.dp), this@CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x2x1.price)
   }
}
