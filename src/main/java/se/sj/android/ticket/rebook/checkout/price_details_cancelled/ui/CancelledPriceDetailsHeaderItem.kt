/*
 * Defines the lazy-list header item shown above the cancelled journey's price details.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val CancelledPriceDetailsHeaderItem: @Composable LazyItemScope.() -> Unit = {
  Spacer(Modifier.height(32.dp))
  ToBeCancelledHeader(
    modifier = Modifier.padding(bottom = 16.dp)
  )
}
