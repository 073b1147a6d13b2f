// Stand-ins written from TravelModeScreen, their one caller: the scaffold, bars, cards and analytics names of the travel mode screen (their source files are missing).
package se.sj.android.travelmode

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import se.sj.android.peek.R
import se.sj.android.sjmg.model.Stop
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.travelmode.cards.PlacementCardPlacementCardClosure1x1x1x2
import se.sj.android.travelmode.cards.TravelModeCard
import se.sj.android.travelmode.cards.`ComposableSingletons$TrafficInfoIsDownCardKt`
import se.sj.android.travelmode.model.SegmentType
import se.sj.android.travelmode.model.TravelModeJourney
import se.sj.android.ui.compose.components.text.HeadingText

enum class JourneyProgress { NOT_STARTED, ONGOING, DISRUPTED, ARRIVED }

/**
 * Disrupted while a disruption is known; otherwise read from the segments.
 */
val JourneyState.journeyProgress: JourneyProgress
  get() = when {
    // A known disruption wins even over a journey whose segments have all arrived.
    disruptionState?.disruption != null -> JourneyProgress.DISRUPTED
    // With no segments at all, all() is true, so an empty journey counts as ARRIVED and the
    // first() call below is never reached on an empty list.
    journey.segments.all { it.type == SegmentType.Arrived } -> JourneyProgress.ARRIVED
    // Only the first segment is checked, so a journey is NOT_STARTED while its first segment is
    // still departing, whatever the later segments are.
    journey.segments.first().type == SegmentType.Departing -> JourneyProgress.NOT_STARTED
    else -> JourneyProgress.ONGOING
  }

/**
 * The disruption shop can recover the journey when the disruption allows a rebooking.
 */
val DisruptionState.canRecoverWithDisruptionShop: Boolean
  get() = disruption?.rebook == true

data class MapsDirectionsKey(
  val from: String,
  val to: String,
)

data class TravelModeJourneyCardClickedProps(
  val view: String,
)

/**
 * Event names and property values for the analytics events that travel mode logs.
 */
object LoggingConstants {
  object Event {
    const val TravelModeJourneyCardClicked = "travelMode_journeyCard_clicked"
  }

  object EventProps {
    object JourneyCardClicked {
      object View {
        const val Expand = "expand"
      }
    }
  }
}

object BundleAnalyticsMapper {
  /**
   * Produces a bundle with the single key "view"; for example, the Expand prop gives a bundle
   * whose "view" is "expand".
   */
  fun to(props: TravelModeJourneyCardClickedProps): Bundle = bundleOf("view" to props.view)
}

/**
 * When the condition is false the receiver is returned unchanged, so the element gets no click
 * handling and no ripple.
 */
fun Modifier.clickableIf(condition: Boolean, onClick: () -> Unit): Modifier =
  if (condition) clickable(onClick = onClick) else this

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TravelModeScaffold(
  remarksBar: (@Composable () -> Unit)?,
  trafficInfoUpdateState: (@Composable () -> Unit)?,
  pullRefreshState: PullRefreshState,
  isRefreshing: Boolean,
  header: @Composable () -> Unit,
  peekView: @Composable TravelModeScaffoldScope.() -> Unit,
  content: LazyListScope.() -> Unit,
  travelModeProgress: Float,
  remarksBarHeight: State<Float>,
  scrollState: LazyListState,
) {
  // isExpanded becomes true only once the progress reaches 1. Reading remarksBarHeight.value here
  // makes the scaffold recompose whenever the remarks bar height changes.
  val scope = TravelModeScaffoldScope(
    travelModeExpandedProgress = travelModeProgress,
    mapCollapseProgress = 1f,
    mapHeight = 0.dp,
    scrollState = scrollState,
    topPadding = remarksBarHeight.value,
    isExpanded = travelModeProgress >= 1f,
  )
  // pullRefresh sits on the outer box, so a pull anywhere over the header, peek view or list
  // starts a refresh.
  Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
    Column(modifier = Modifier.fillMaxSize()) {
      // The header and the journey list are shown only as travel mode expands; collapsed, the
      // peek view alone is visible.
      if (travelModeProgress > 0f) {
        header()
        remarksBar?.invoke()
      }
      // Drawn at every progress, so it is the only part left on screen while travel mode is
      // collapsed.
      scope.peekView()
      if (travelModeProgress > 0f) {
        // weight(1f) gives the list all the height that the header, remarks bar and peek view
        // leave over.
        LazyColumn(
          modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
          state = scrollState,
          content = content,
        )
      }
    }
    // Placed after the column in the Box, so the update state is drawn over the content, not
    // pushed below it.
    trafficInfoUpdateState?.invoke()
    // Added last so the indicator stays on top of everything else, centred at the top edge.
    PullRefreshIndicator(
      refreshing = isRefreshing,
      state = pullRefreshState,
      modifier = Modifier.align(Alignment.TopCenter),
    )
  }
}

@Composable
fun TravelModeTopBar(
  uiState: TravelModeViewModel.UiState,
) {
  // Nothing is drawn until the UI state holds a journey.
  val journey = uiState.journeyState?.journey ?: return
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .statusBarsPadding()
      .padding(horizontal = 16.dp, vertical = 12.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    HeadingText(text = "${journey.departure.station.name} – ${journey.arrival.station.name}")
  }
}

@Composable
fun PeekViewTitle(
  title: @Composable () -> Unit,
  departure: String?,
  arrival: String?,
  onClose: (() -> Unit)?,
  navigationAction: @Composable () -> Unit,
  action: @Composable () -> Unit,
) {
  Row(
    modifier = Modifier.fillMaxWidth().padding(8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    navigationAction()
    Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
      title()
      // The route line appears only when both ends are known; if either is null the title stands
      // alone.
      if (departure != null && arrival != null) {
        Text(text = "$departure – $arrival", style = MaterialTheme.typography.bodyMedium)
      }
    }
    action()
    // The close button is shown only when a close action is given.
    if (onClose != null) {
      TextButton(onClick = onClose) {
        Text(text = stringResource(R.string.itm_close_label))
      }
    }
  }
}

@Composable
fun UpdateTrainJourneyOrb(
  progress: JourneyProgress,
) {
  // Not started and ongoing journeys share the primary colour; only disrupted and arrived journeys
  // get their own colours.
  val color = when (progress) {
    JourneyProgress.DISRUPTED -> MaterialTheme.colorScheme.error
    JourneyProgress.ARRIVED -> MaterialTheme.colorScheme.outline
    JourneyProgress.NOT_STARTED, JourneyProgress.ONGOING -> MaterialTheme.colorScheme.primary
  }
  Box(modifier = Modifier.size(12.dp).background(color = color, shape = CircleShape))
}

@Composable
fun TrafficInfoUnavailable(
  modifier: Modifier = Modifier,
) {
  TravelModeCard(modifier = modifier.fillMaxWidth().padding(top = 8.dp)) {
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      `ComposableSingletons$TrafficInfoIsDownCardKt`.lambda_1(this)
      `ComposableSingletons$TrafficInfoIsDownCardKt`.lambda_2(this)
    }
  }
}

/**
 * 24-hour hours and minutes; a timestamp at seven minutes past seven in the evening shows as
 * "19:07", in the timestamp's own zone.
 */
private val updateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * Does not read hasFailed itself; when to show this content is left to the caller.
 */
@Composable
fun TrafficInfoUpdateFailedContent(
  state: TrafficInfoUpdateState,
  onRetryClicked: () -> Unit,
) {
  Row(
    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    Column(modifier = Modifier.weight(1f)) {
      Text(text = stringResource(R.string.travelmode_travelModeScreen_trafficInfoDown_title))
      // With no timestamp, only the title and the retry button are shown.
      state.timestamp?.let { Text(text = it.format(updateTimeFormatter), style = MaterialTheme.typography.bodySmall) }
    }
    TextButton(onClick = onRetryClicked) {
      Text(text = stringResource(R.string.general_tryAgain_label))
    }
  }
}

/**
 * Offers a rebooking from the first date the disruption allows, and cancelling ("let be"); each
 * only when the disruption allows it.
 */
@Composable
fun TrainDisruptionCard(
  state: DisruptionState,
  onRebookClicked: (LocalDate?) -> Unit,
  onLetBeClicked: (isReplaceable: Boolean) -> Unit,
) {
  // Nothing is drawn when the state carries no disruption.
  val disruption = state.disruption ?: return
  TravelModeCard(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
      Text(
        text = stringResource(
          when {
            // A disruption that allows both, or neither, shows the general text; each of the other
            // two gets its own text.
            disruption.rebook && disruption.cancel -> R.string.itm_disruption_info_text
            disruption.rebook -> R.string.itm_disruption_info_text_only_rebook
            disruption.cancel -> R.string.itm_disruption_info_text_only_cancel
            else -> R.string.itm_disruption_info_text
          },
        ),
      )
      Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        if (disruption.rebook) {
          // Passes the earliest allowed rebooking date, which can be null.
          TextButton(onClick = { onRebookClicked(disruption.validRebookTravelDateFrom) }) {
            Text(text = stringResource(R.string.itm_disruption_info_rebook))
          }
        }
        if (disruption.cancel) {
          // Passes whether rebooking is also offered, as the isReplaceable flag the callback
          // expects.
          TextButton(onClick = { onLetBeClicked(disruption.rebook) }) {
            Text(text = stringResource(R.string.itm_disruption_info_cancel))
          }
        }
      }
    }
  }
}

/**
 * The gap between two segments: the change of train, naming the train to change to when the
 * next segment is a train.
 */
@Composable
fun SegmentSeparator(
  modifier: Modifier = Modifier,
  trainNumberToTransfer: String?,
  mapsDirectionsKey: MapsDirectionsKey,
) {
  Row(
    modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // A thin vertical bar, 4 by 24 dp, that marks the gap between the two segments.
    Box(modifier = Modifier.size(width = 4.dp, height = 24.dp).background(MaterialTheme.colorScheme.outline))
    // With no train to change to, only the bar is shown.
    if (trainNumberToTransfer != null) {
      Text(
        text = stringResource(R.string.travelMode_travelModeScreen_trainNumber_voice, trainNumberToTransfer),
        style = MaterialTheme.typography.bodyMedium,
      )
    }
  }
}

/**
 * Welcomes the traveller at the destination once the last segment has arrived and was not
 * cancelled.
 */
@Composable
fun SegmentFooter(
  lastSegment: TravelModeJourney.Segment,
  journey: TravelModeJourney,
) {
  // The card animates in once the last segment has arrived, and stays hidden if its arrival was
  // cancelled even after it has arrived.
  AnimatedVisibility(
    visible = lastSegment.type == SegmentType.Arrived && !lastSegment.arrival.isCancelled,
  ) {
    TravelModeCard(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
      Column(modifier = Modifier.padding(16.dp)) {
        // Names the journey's final arrival station, not the last segment's own arrival.
        HeadingText(text = stringResource(R.string.itm_welcomeTo_label, journey.arrival.station.name))
      }
    }
  }
}

/**
 * The seats of a segment and its ticket actions: the seat map, the ticket to validate and the
 * loyalty card.
 */
@Composable
fun AnimatedVisibilityScope.segmentCardDetails(
  segment: TravelModeJourney.Segment,
  numberOfPassengers: Int,
  journeyIdentifier: JourneyIdentifier,
  isSJPrioAvailable: Boolean,
  onShowSjPrio: () -> Unit,
  onShowValidateTicket: (JourneyIdentifier) -> Unit,
  seatMapAvailable: Boolean,
  onShowSeatMap: () -> Unit,
) {
  TravelModeCard(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
      // A segment with no placements shows the no-seat-needed text in place of the seat lines.
      if (segment.placements.isEmpty()) {
        Text(
          text = stringResource(R.string.travelmode_travelmodeScreen_noSeatNeeded),
          style = MaterialTheme.typography.bodyLarge,
        )
      } else {
        // Each placement gets its own line in the form "carriage · seat".
        segment.placements.forEach { placement ->
          Text(text = "${placement.carriage} · ${placement.seat}", style = MaterialTheme.typography.headlineSmall)
        }
      }
      if (seatMapAvailable) {
        TextButton(onClick = onShowSeatMap, content = PlacementCardPlacementCardClosure1x1x1x2(Modifier))
      }
      // The validate ticket button is offered only when the journey has at least one passenger.
      if (numberOfPassengers > 0) {
        TextButton(onClick = { onShowValidateTicket(journeyIdentifier) }) {
          Text(text = stringResource(R.string.accessibility_open_validate_qr))
        }
      }
      if (isSJPrioAvailable) {
        TextButton(onClick = onShowSjPrio) {
          Text(text = stringResource(R.string.account_showPrioCard_label))
        }
      }
    }
  }
}

@Composable
fun AnimatedVisibilityScope.segmentStops(
  segment: TravelModeJourney.Segment,
  stops: List<Stop>,
  isActiveSegment: Boolean,
  onShowTrafficInfo: (TrainTimetableKey) -> Unit,
) {
  // Builds the stops content from the segment, its stops, whether it is active and the traffic
  // info callback, then invokes it in this AnimatedVisibilityScope.
  TravelModeScreenSegmentCardsClosure3x1x1(segment, stops, isActiveSegment, onShowTrafficInfo)(this)
}
