/*
 * Renders the rebooking overview's departure card: an outbound badge, the departure summary, then
 * either one block per segment or a single options block. Seat picks are forwarded with the chosen
 * segment's serviceIdentifier. The food, unavailable-error and price read-more callbacks pass
 * through unchanged. A preview shows the card with sample state and no-op callbacks.
 */
package se.sj.android.ticket.rebook.overview.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.purchase.overview.ui.DepartureOptions
import se.sj.android.purchase.overview.ui.DepartureOverviewState
import se.sj.android.purchase.overview.ui.DepartureSummary
import se.sj.android.purchase.overview.ui.Segment
import se.sj.android.ticket.rebook.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.badge.SJBadge
import se.sj.android.ui.compose.components.card.SJOutlinedCard

@Composable
public fun RebookOverviewDeparture(
  state: DepartureOverviewState,
  modifier: Modifier = Modifier,
  onPickFood: (Pair<String, AddonType>) -> Unit,
  onPickSeat: (String) -> Unit,
  onPickSeatOrFoodUnavailableError: () -> Unit,
  onUpdatedPriceReadMore: () -> Unit,
) {
  SJOutlinedCard(modifier.fillMaxWidth()) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 16.dp)
        .animateContentSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      RebookEditDepartureBadge(modifier = Modifier.padding(horizontal = 16.dp))
      DepartureSummary(
        summary = state.departureSummaryState,
        modifier = Modifier.padding(top = 8.dp),
        onUpdatedPriceReadMore
      )
      // Several segments each get a Segment block, e.g. three segments give three blocks and two
      // dividers. One segment shows only DepartureOptions, with no divider. An empty list reaches
      // the else branch, where first() throws NoSuchElementException, so at least one segment is
      // required.
      if (state.segments.size > 1) {
        state.segments.forEachIndexed { index, segment ->
          if (index != 0) {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
          }
          Segment(
            state = segment,
            onPickFood = onPickFood,
            onPickSeat = { onPickSeat(segment.serviceIdentifier) },
            onPickSeatOrFoodUnavailableError = onPickSeatOrFoodUnavailableError,
          )
        }
      } else {
        DepartureOptions(
          state = state.segments.first(),
          onPickFood = onPickFood,
          onPickSeat = { onPickSeat(state.segments.first().serviceIdentifier) },
          onPickSeatOrFoodUnavailableError = onPickSeatOrFoodUnavailableError,
        )
      }
    }
  }
}

@Composable
public fun RebookEditDepartureBadge(modifier: Modifier = Modifier) {
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    SJBadge(
      modifier = Modifier.semantics(mergeDescendants = true) {},
      text = stringResource(R.string.rebook_journeyOverviewScreen_directionOutbound),
      backgroundColor = MaterialTheme.colorScheme.onPrimary,
      textColor = MaterialTheme.colorScheme.primary,
    )
  }
}

@Preview
@Composable
private fun RebookOverviewDeparturePreview() {
  SJPreview {
    RebookOverviewDeparture(
      state = DepartureOverviewState.preview(),
      onPickFood = {},
      onPickSeat = {},
      onPickSeatOrFoodUnavailableError = {},
      onUpdatedPriceReadMore = {}
    )
  }
}
