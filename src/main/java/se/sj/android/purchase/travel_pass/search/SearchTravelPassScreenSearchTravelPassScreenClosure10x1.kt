/*
 * Renders the route picker item and turns its origin and destination clicks into calls of
 * onPickStation, tagged with the matching StationType.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.common.ui.RoutePicker

internal class SearchTravelPassScreenSearchTravelPassScreenClosure10x1(
  private val state: SearchTravelPassScreenState,
  private val onPickStation: (type: StationType, isReservationAllowed: Boolean) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  @Suppress("UnusedPrivateMember")
  @Composable
  override fun invoke(scope: LazyItemScope) {
    // Both callbacks are remembered with onPickStation as key, so they keep the same identity
    // across recompositions and are rebuilt only when a different onPickStation is passed. The
    // isReservationAllowed flag from RoutePicker is forwarded unchanged.
    RoutePicker(
      state = state.routePickerState,
      onPickOriginClicked = remember(onPickStation) {
        { isReservationAllowed -> onPickStation(StationType.Origin, isReservationAllowed) }
      },
      onPickDestinationClicked = remember(onPickStation) {
        { isReservationAllowed ->
          onPickStation(
            StationType.Destination,
            isReservationAllowed,
          )
        }
      },
    )
  }
}
