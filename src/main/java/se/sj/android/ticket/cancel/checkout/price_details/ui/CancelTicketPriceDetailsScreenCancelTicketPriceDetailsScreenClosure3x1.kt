/*
 * Draws the refund section as a single lazy list item, taking the refund from the screen state
 * stored when the object was built.
 */
package se.sj.android.ticket.cancel.checkout.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x1(private val state: `CancelTicketPriceDetailsScreenState`) : @Composable (LazyItemScope) -> Unit {
   @Composable
   override fun invoke(itemScope: LazyItemScope) {
      // The 16 dp bottom padding spaces the refund from whatever list item follows it.
      RefundSection(Modifier.padding(bottom = 16f.dp), this@CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x1.state.refund)
   }
}
