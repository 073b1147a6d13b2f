/*
 * Exposes the header item and the preview lambdas through one object, so that callers reach them
 * as named properties.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object CancelledPriceDetailsScreenComposables {
  val headerItem: @Composable LazyItemScope.() -> Unit = CancelledPriceDetailsHeaderItem
  val preview: @Composable () -> Unit = CancelledPriceDetailsPreview
}
