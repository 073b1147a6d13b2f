/*
 * Draws the cancellation fee as a single lazy list item under a divider, using the fee given at
 * construction.
 */
package se.sj.android.ticket.cancel.checkout.price_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.Price

/**
 * Takes a non-null Price, whereas the screen state's fee is nullable, so an instance can only be
 * built once a fee exists.
 */
internal class CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x3x1(private val cancellationFee: `Price`) : @Composable (LazyItemScope) -> Unit {
   @Composable
   override fun invoke(itemScope: LazyItemScope) {
      Divider()
      CancellationFee(Modifier.padding(vertical = 12f.dp), this@CancelTicketPriceDetailsScreenCancelTicketPriceDetailsScreenClosure3x3x1.cancellationFee)
   }
}
