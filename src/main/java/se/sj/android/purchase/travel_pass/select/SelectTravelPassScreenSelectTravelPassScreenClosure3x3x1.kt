/*
 * Renders the route subtitle from state.route as a lazy-list item; the LazyItemScope argument is
 * not used.
 */
package se.sj.android.purchase.travel_pass.select

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import se.sj.android.purchase.travel_pass.ui.RouteSubtitle

internal class SelectTravelPassScreenSelectTravelPassScreenClosure3x3x1(
  private val state: SelectTravelPassScreenState,
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    RouteSubtitle(
      route = state.route,
    )
  }
}
