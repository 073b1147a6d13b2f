/*
 * Renders one lazy-list item that holds only the given title; the item scope is not used.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x3x3x1(private val title: String) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    TravelPassTitle(title = title)
  }
}
