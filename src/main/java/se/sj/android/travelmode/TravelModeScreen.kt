/*
 * Builds the travel-mode screen from the view model's UI state, which is collected only while the
 * lifecycle is active. The state feeds a scaffold with an optional remarks bar, an optional
 * traffic-info failure banner, pull-to-refresh, a collapsible peek card, and a lazy list of
 * disruption, segment summary, detail, stop, separator and footer items. The container drives
 * expansion with a float progress. A value of 1 or more counts as fully expanded, and below 0.5
 * the navigation and expand actions appear. Per-segment expansion choices are kept in a map keyed
 * by segment index. After the scaffold, effects report whether a peek view exists, refresh on
 * expansion and close travel mode when loading ends without a journey.
 */
package se.sj.android.travelmode

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.LocalDate
import se.sj.android.fagus.analytics.logging.LocalAnalytics
import se.sj.android.fagus.analytics.logging.formatForAnalytics
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.peek.R
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.travelmode.cards.SummaryCard
import se.sj.android.travelmode.cards.rememberSegmentSummaryState
import se.sj.android.travelmode.model.SegmentType
import se.sj.android.travelmode.model.TravelModeJourney
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.HeadingText
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

@Composable
@Suppress("LongParameterList")
internal fun TravelModeScreen(
  viewModel: TravelModeViewModel,
  travelModeExpandedProgress: Float,
  onPeekViewSizeChanged: (Density, Int) -> Unit,
  onToggleTravelMode: () -> Unit,
  onTogglePeekView: (Boolean) -> Unit,
  onCloseTravelMode: () -> Unit,
  onRebookClicked: (
    journeyIdentifier: JourneyIdentifier,
    bookingNumber: String,
    departureTime: LocalDate?,
    arrivalTime: LocalDate?,
    retrieveFareQuote: Boolean,
    retrieveVoucherId: Boolean,
  ) -> Unit,
  onCancelClicked: (journeyIdentifier: JourneyIdentifier, bookingNumber: String, retrieveAncillaries: Boolean) -> Unit,
  remarksBarHeight: State<Float>,
  topWindowInset: State<Float>,
  onShowSjPrio: () -> Unit,
  onShowValidateTicket: (JourneyIdentifier) -> Unit,
  peekViewNavigationAction: @Composable () -> Unit,
  onShowTrafficInfo: (trainTimetableKey: TrainTimetableKey) -> Unit,
  onShowSeatMap: (bookingNumber: String, segment: TravelModeJourney.Segment) -> Unit,
  onShowRemarksInfo: (remarkCodes: List<TrainTimetableKey>) -> Unit,
) {
  // The remember is keyed on the progress value itself, so a fresh derived state is built for each
  // new value. It reads true only at full expansion: 0.99 gives false and 1.0 gives true.
  val isTravelModeExpanded by remember(travelModeExpandedProgress) {
    derivedStateOf { travelModeExpandedProgress >= 1f }
  }

  // Captured here so the non-composable onSizeChanged callback and the pixel-to-dp conversions can
  // use it.
  val density = LocalDensity.current
  val lifecycleOwner = LocalLifecycleOwner.current
  // collectAsStateWithLifecycle stops collecting when the lifecycle drops below its active state,
  // so no updates arrive while the screen is in the background.
  val uiState by viewModel.uiState(lifecycleOwner).collectAsStateWithLifecycle()

  val identifier = uiState.journeyState?.journey?.identifier
  // Maps segment index to the user's explicit expanded choice. A missing key means the user has
  // not chosen, and segmentCards falls back to its default. Keying on the journey identifier and
  // the expanded flag discards all choices when the journey changes or the screen collapses, so
  // re-expanding starts from the defaults again.
  var expandedSegments by remember(identifier, isTravelModeExpanded) {
    mutableStateOf<Map<Int, Boolean>>(emptyMap())
  }

  val scrollState = rememberLazyListState()

  val analytics = LocalAnalytics.current

  // While expanded, back collapses travel mode through the toggle instead of leaving. While
  // collapsed, the handler is disabled and back falls through to other handlers.
  BackHandler(enabled = isTravelModeExpanded, onBack = onToggleTravelMode)

  LogTravelModeExpandedEffect(
    isExpanded = isTravelModeExpanded,
    tripStart = uiState.tripStart,
    tripEnd = uiState.tripEnd,
  )

  SJTheme {
    // Passing null rather than an empty composable tells the scaffold there is no remarks bar to
    // lay out.
    TravelModeScaffold(
      remarksBar = if (uiState.remarks.isNotEmpty()) {
        {
          RemarksBar(
            modifier = Modifier
              .shadow(1.dp),
            numberOfRemarks = uiState.remarks.size,
            onClicked = {
              onShowRemarksInfo(
                uiState.trainTimetableKeys,
              )
            },
          )
        }
      } else {
        null
      },
      trafficInfoUpdateState = uiState.trafficInfoUpdateState?.let { trafficInfoUpdateState ->
        {
          // Built only when the UI state carries an update state. Whether the banner actually
          // shows is decided inside TrafficInfoUpdateFailed.
          TrafficInfoUpdateFailed(
            modifier = Modifier.statusBarsPadding(),
            state = trafficInfoUpdateState,
            isTravelModeExpanded = isTravelModeExpanded,
            isRefreshing = uiState.isRefreshing,
            onRetryClicked = {
              viewModel.refresh()
            },
          )
        }
      },
      pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.isRefreshing,
        onRefresh = {
          viewModel.refresh()
        },
      ),
      isRefreshing = uiState.isRefreshing,
      header = {
        TravelModeTopBar(
          uiState = uiState,
        )
      },
      peekView = {
        Box(
          modifier = Modifier
            .clickableIf(!isTravelModeExpanded &&
              uiState.journeyState?.journeyProgress != JourneyProgress.DISRUPTED) {
              // The card is clickable only while collapsed and not disrupted. A click expands
              // travel mode and logs an expand event, and logging is skipped when no analytics
              // instance is provided.
              onToggleTravelMode()
              analytics?.logEvent(
                LoggingConstants.Event.TravelModeJourneyCardClicked,
                BundleAnalyticsMapper.to(
                  TravelModeJourneyCardClickedProps(
                    LoggingConstants.EventProps.JourneyCardClicked.View.Expand,
                  ),
                ),
              )
            }
            .onSizeChanged {
              // Reports the measured height in pixels together with the density so the container
              // can convert it.
              onPeekViewSizeChanged(density, it.height)
            }
            .padding(
              top = with(density) {
                // The inset state holds pixels. Reading it here converts the value to dp for the
                // top padding.
                topWindowInset.value.toDp()
              },
            ),
        ) {
          PeekViewContainer(
            expandedProgress = travelModeExpandedProgress,
          ) {
            PeekViewTitle(
              title = {
                Row(
                  horizontalArrangement = Arrangement.spacedBy(12.dp),
                  verticalAlignment = Alignment.CenterVertically,
                ) {
                  // The status orb is shown only once a journey progress is known.
                  uiState.journeyState?.journeyProgress?.let { UpdateTrainJourneyOrb(progress = it) }
                  // Shows the train number of the segment whose identifier matches the peek view's
                  // segment. If no segment matches, or it has no train number, the row holds only
                  // the orb.
                  uiState.journeyState?.journey?.segments?.firstOrNull { it.identifier == uiState.peekViewState?.segmentIdentifier }?.trainNumber?.let { Text(text = it) }
                }
              },
              departure = uiState.journeyState?.journey?.departure?.station?.name,
              arrival = uiState.journeyState?.journey?.arrival?.station?.name,
              onClose = null,
              navigationAction = {
                if (travelModeExpandedProgress < 0.5f && uiState.journeyState?.journeyProgress != JourneyProgress.DISRUPTED) {
                  // The caller's navigation action is offered only in the lower half of the
                  // expansion and never for a disrupted journey.
                  peekViewNavigationAction()
                }
              },
              action = {
                Row(
                  verticalAlignment = Alignment.CenterVertically,
                ) {
                  // The QR button exists only when there is a peek view state. The click handler
                  // re-reads the state when tapped and does nothing if no journey identifier is
                  // present.
                  if (uiState.peekViewState != null) {
                    IconButton(
                      onClick = {
                        uiState.peekViewState?.journeyIdentifier?.let {
                          onShowValidateTicket(it)
                        }
                      },
                    ) {
                      Icon(
                        imageVector = Icons.Rounded.QrCodeScanner,
                        contentDescription = stringResource(R.string.accessibility_open_validate_qr),
                      )
                    }
                  }
                  // The expand button disappears once the card is half expanded, the same
                  // threshold that hides the navigation action.
                  if (travelModeExpandedProgress < 0.5f) {
                    IconButton(onClick = onToggleTravelMode) {
                      Icon(
                        imageVector = Icons.Rounded.ExpandLess,
                        contentDescription = stringResource(R.string.accessibility_expand),
                      )
                    }
                  }
                }
              },
            )
          }
        }
      },
      content = {
        if (uiState.trafficInfoIsDown) {
          // When traffic info is down, the notice is added before every other list item so it
          // stays on top.
          item {
            TrafficInfoUnavailable()
          }
        }
        uiState.journeyState?.disruptionState?.let { disruptionState ->
          item {
            // Rebooking passes the disruption's journey identifier, the booking number from the
            // peek view state, the date supplied by the card as the departure, and the
            // disruption's last valid rebook date as the arrival. The fare-quote flag is the
            // disruption-shop recovery flag, defaulting to false, and the voucher flag is always
            // false. "Let be" cancels the booking with ancillaries requested.
            TrainDisruptionCard(
              state = disruptionState,
              onRebookClicked = {
                onRebookClicked(
                  disruptionState.journeyIdentifier,
                  uiState.peekViewState!!.journeyIdentifier.bookingNumber,
                  it,
                  disruptionState.disruption?.validRebookTravelDateTo,
                  uiState.journeyState?.disruptionState?.canRecoverWithDisruptionShop ?: false,
                  false,
                )
              },
              onLetBeClicked = { isReplaceable ->
                onCancelClicked(
                  disruptionState.journeyIdentifier,
                  uiState.peekViewState!!.journeyIdentifier.bookingNumber,
                  true,
                )
              },
            )
          }
        }
        uiState.journeyState?.journey?.let { journey ->
          journey.segments.forEachIndexed { index, segment ->
            // A single segment, the last segment once the journey is over, or the first
            // non-completed segment is considered active.
            val isActiveSegment = if (journey.segments.size == 1 ||
              (segment == journey.segments.last() && segment.type == SegmentType.Arrived)
            ) {
              true
            } else {
              // With segments [Arrived, Arrived, Upcoming], the third segment is the first
              // non-arrived one and is active. With all three arrived, the branch above marks the
              // last one active, and here firstOrNull yields null, so no earlier segment matches.
              journey.segments.firstOrNull { it.type != SegmentType.Arrived } == segment
            }

            // segmentNumber is 1-based for display. onExpandClicked receives the state currently
            // shown and stores its inverse. For example, a card shown expanded (true) stores false
            // for its index and collapses.
            segmentCards(
              journeyIdentifier = journey.identifier,
              segmentNumber = index + 1,
              totalNumberOfSegments = journey.segments.size,
              numberOfPassengers = journey.passengers.size,
              segment = segment,
              isActiveSegment = isActiveSegment,
              journeyDisruption = uiState.journeyState?.disruptionState?.disruption?.reason,
              isExpanded = expandedSegments[index],
              seatMapAvailable = segment.seatMapAvailable,
              onExpandClicked = {
                expandedSegments = expandedSegments + (index to !it)
              },
              isSJPrioAvailable = uiState.isSJPrioAvailable,
              onShowSjPrio = onShowSjPrio,
              onShowSeatMap = {
                onShowSeatMap(journey.identifier.bookingNumber, segment)
              },
              onShowValidateTicket = onShowValidateTicket,
              onShowTrafficInfo = onShowTrafficInfo,
            )

            // Separators sit only between neighbouring segments, so n segments get n - 1
            // separators.
            if (index < journey.segments.size - 1) {
              item {
                SegmentSeparator(
                  modifier = Modifier.padding(top = if (segment.type == SegmentType.Arrived) 16.dp else 0.dp),
                  trainNumberToTransfer = remember(journey) {
                    // A transfer train number is offered only when this segment travels by train.
                    // Directions run from this segment's arrival station to the next segment's
                    // departure station.
                    segment.trainNumber.takeIf {
                      segment.transportMethod == TransportMethod.Train
                    }
                  },
                  mapsDirectionsKey = MapsDirectionsKey(
                    from = segment.arrival.station.id,
                    to = journey.segments[index + 1].departure.station.id,
                  ),
                )
              }
            }
          }
          // The footer follows the last segment. An empty segment list adds no footer.
          journey.segments.lastOrNull()?.let { lastSegment ->
            item {
              SegmentFooter(
                lastSegment = lastSegment,
                journey = journey,
              )
            }
          }
        }
      },
      travelModeProgress = travelModeExpandedProgress,
      remarksBarHeight = remarksBarHeight,
      scrollState = scrollState,
    )
  }

  // Report state changes to container
  TogglePeekViewEffect(uiState, onTogglePeekView)

  // Update when journey was just expanded
  UpdateOnExpandedEffect(viewModel, isTravelModeExpanded)

  // Runs after the scaffold in every composition and only closes when its own keys report a
  // finished load with no journey.
  CloseTravelModeOnNoActiveJourneyEffect(uiState, onCloseTravelMode)
}

/**
 * Does nothing when no analytics instance is provided. The effect restarts whenever the expanded
 * flag or either time changes, so each collapse-then-expand, or a time change while expanded, logs
 * a new event, provided both times are known.
 */
@Composable
private fun LogTravelModeExpandedEffect(
  isExpanded: Boolean,
  tripStart: Long?,
  tripEnd: Long?,
) {
  val analytics = LocalAnalytics.current
  if (analytics != null) {
    LaunchedEffect(isExpanded, tripStart, tripEnd) {
      if (isExpanded && tripStart != null && tripEnd != null) {
        analytics.logEvent("travel_mode", bundleOf("trip_start" to tripStart, "trip_end" to tripEnd))
      }
    }
  }
}

/**
 * Null if any link from the journey state to the actual departure time is missing. The time is
 * converted with formatForAnalytics to the Long that the event bundle carries.
 */
private val TravelModeViewModel.UiState.tripStart: Long?
  get() = journeyState?.journey?.departure?.time?.actual?.formatForAnalytics()

/**
 * Same chain as tripStart, but for the actual arrival time.
 */
private val TravelModeViewModel.UiState.tripEnd: Long?
  get() = journeyState?.journey?.arrival?.time?.actual?.formatForAnalytics()

@Composable
private fun TrafficInfoUpdateFailed(
  modifier: Modifier = Modifier,
  state: TrafficInfoUpdateState,
  isTravelModeExpanded: Boolean,
  isRefreshing: Boolean,
  onRetryClicked: () -> Unit,
) {
  // Starts false, so the banner cannot appear during the first 500 ms of composition.
  var debouncedIsExpanded by remember { mutableStateOf(false) }

  // Debounce the expanded state before showing the banner
  LaunchedEffect(isTravelModeExpanded) {
    // Each change of the expanded flag restarts the effect and cancels a pending delay, so only a
    // value held for 500 ms is copied. Quick expand-collapse toggles therefore never flash the
    // banner.
    delay(500L)
    debouncedIsExpanded = isTravelModeExpanded
  }

  // Requires that no refresh is running, the last update failed, and the debounced state is
  // expanded. Slide offsets of minus the banner's own height make it enter and leave from above.
  AnimatedVisibility(
    visible = !isRefreshing && state.hasFailed && debouncedIsExpanded,
    enter = slideInVertically { -it } + fadeIn(),
    exit = slideOutVertically { -it } + fadeOut(),
  ) {
    Surface(
      modifier = modifier.padding(8.dp),
      shape = MaterialTheme.shapes.large,
      color = SJPalette.autumnLeafDark.color(),
    ) {
      TrafficInfoUpdateFailedContent(
        state = state,
        onRetryClicked = onRetryClicked,
      )
    }
  }
}

@Composable
private fun UpdateOnExpandedEffect(
  viewModel: TravelModeViewModel,
  isTravelModeExpanded: Boolean,
) {
  // The job is kept per view model so that a later expansion can cancel the previous one.
  var debouncedUpdateJob by remember(viewModel) { mutableStateOf<Job?>(null) }

  LaunchedEffect(isTravelModeExpanded) {
    if (isTravelModeExpanded) {
      // Cancelling first means each expansion leaves at most one update job from this effect
      // running. The job is launched in the effect's scope, so it is also cancelled when the
      // expanded flag changes again.
      debouncedUpdateJob?.cancel()
      debouncedUpdateJob = launch(block = TravelModeScreenUpdateOnExpandedEffectClosure1x1(viewModel))
    }
  }
}

@Composable
private fun TogglePeekViewEffect(
  uiState: TravelModeViewModel.UiState,
  onTogglePeekView: (Boolean) -> Unit,
) {
  // Recomputed when the peek view state object changes, but it only holds whether that state is
  // present.
  val hasActiveJourney by remember(uiState.peekViewState) {
    derivedStateOf { uiState.peekViewState != null }
  }

  // Keyed on the boolean, so the callback fires on first composition and then only when presence
  // flips, not on every peek view state update.
  LaunchedEffect(hasActiveJourney) {
    onTogglePeekView(hasActiveJourney)
  }
}

@Composable
private fun CloseTravelModeOnNoActiveJourneyEffect(
  uiState: TravelModeViewModel.UiState,
  onCloseTravelMode: () -> Unit,
) {
  // Closes once the journeys have loaded (the orders update is no longer running) and none of them
  // is active; the first composition, before anything has loaded, is still refreshing.
  LaunchedEffect(uiState.journeyState, uiState.isRefreshing) {
    // Also fires if a journey later disappears while no refresh is running. A finished refresh
    // that produced a journey does nothing.
    if (uiState.journeyState == null && !uiState.isRefreshing) onCloseTravelMode()
  }
}

/**
 * A clickable bar with bottom-only rounded corners that shows a pluralised heading, a count badge
 * and a chevron.
 */
@Composable
private fun RemarksBar(
  modifier: Modifier = Modifier,
  numberOfRemarks: Int,
  onClicked: () -> Unit,
) {
  Surface(
    onClick = onClicked,
    modifier = modifier,
    shape = RoundedCornerShape(
      bottomStart = 8.dp,
      bottomEnd = 8.dp,
    ),
    color = SJPalette.rapeseed.color(),
    shadowElevation = 1.dp,
  ) {
    Row(
      modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 12.dp)
        .fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // The plural form of the heading is chosen by the remark count.
      HeadingText(text = pluralStringResource(id = R.plurals.remarks_banner, count = numberOfRemarks))

      // The badge is sized from 24.sp converted to dp, so it grows with the user's font scale. A
      // 50 percent corner radius turns the square into a circle.
      Box(
        modifier = Modifier
          .size(
            with(LocalDensity.current) { 24.sp.toDp() },
          )
          .background(color = Color.Black, shape = RoundedCornerShape(percent = 50)),
      ) {
        Text(
          text = numberOfRemarks.toString(),
          modifier = Modifier.align(Alignment.Center),
          color = SJPalette.rapeseed.color(),
          fontWeight = FontWeight.Medium,
        )
      }
      // The weighted spacer takes the leftover width and pushes the chevron to the far end.
      Spacer(Modifier.weight(1f))
      // The description is null because the whole surface already carries the click.
      Icon(
        imageVector = Icons.Default.ChevronRight,
        contentDescription = null,
      )
    }
  }
}

/**
 * Previews the bar with two remarks inside the app's preview wrapper.
 */
@SJPreview
@Composable
private fun RemarksBarPreview() {
  SJPreview {
    RemarksBar(
      numberOfRemarks = 2,
      onClicked = {},
    )
  }
}

/**
 * Adds a summary item, a details item and, when the segment has stops, a stops item to the list.
 * The details and stops items share one visibility flag, so they open and close together.
 */
private fun LazyListScope.segmentCards(
  journeyIdentifier: JourneyIdentifier,
  segmentNumber: Int,
  totalNumberOfSegments: Int,
  numberOfPassengers: Int,
  segment: TravelModeJourney.Segment,
  isActiveSegment: Boolean,
  journeyDisruption: DisruptionReason?,
  isExpanded: Boolean?,
  seatMapAvailable: Boolean,
  onExpandClicked: (wasExpanded: Boolean) -> Unit,
  isSJPrioAvailable: Boolean,
  onShowSjPrio: () -> Unit,
  onShowSeatMap: () -> Unit,
  onShowValidateTicket: (JourneyIdentifier) -> Unit,
  onShowTrafficInfo: (TrainTimetableKey) -> Unit,
) {
  // An explicit user choice wins. Otherwise segments not yet arrived default to expanded. Example:
  // an arrived segment never toggled starts collapsed, and one click stores !false = true, so it
  // expands.
  val shouldDefaultToExpanded = isExpanded ?: (segment.type != SegmentType.Arrived)

  item {
    val segmentSummaryState = rememberSegmentSummaryState(
      segmentNumber = segmentNumber,
      totalNumberOfSegments = totalNumberOfSegments,
      segment = segment,
      journeyDisruption = journeyDisruption,
      expanded = shouldDefaultToExpanded,
    )
    // Reports the state currently shown, not the new one. The caller inverts it before storing.
    SummaryCard(
      modifier = Modifier.padding(top = 8.dp),
      state = segmentSummaryState,
      onExpandClicked = {
        onExpandClicked(shouldDefaultToExpanded)
      },
    )
  }

  item {
    // Kept as a separate item from the summary, so the summary card stays in place while the
    // details animate in or out below it.
    AnimatedVisibility(
      visible = shouldDefaultToExpanded,
      enter = fadeIn() + expandVertically(),
      exit = shrinkVertically() + fadeOut(),
    ) {
      segmentCardDetails(
        segment = segment,
        numberOfPassengers = numberOfPassengers,
        journeyIdentifier = journeyIdentifier,
        isSJPrioAvailable = isSJPrioAvailable,
        onShowSjPrio = onShowSjPrio,
        onShowValidateTicket = onShowValidateTicket,
        seatMapAvailable = seatMapAvailable,
        onShowSeatMap = onShowSeatMap,
      )
    }
  }

  // Segments with null stops get no stops item at all, not an empty animated one.
  segment.stops?.let { stops ->
    item {
      AnimatedVisibility(
        visible = shouldDefaultToExpanded,
        enter = fadeIn() + expandVertically(),
        exit = shrinkVertically() + fadeOut(),
      ) {
        // The active flag is forwarded so the stop list can treat the current segment differently.
        segmentStops(
          segment = segment,
          stops = stops,
          isActiveSegment = isActiveSegment,
          onShowTrafficInfo = onShowTrafficInfo,
        )
      }
    }
  }
}

/**
 * The theme is overridden so the content's surface colour matches the card's surfaceContainer
 * background. Elevation grows linearly with progress: 4 dp at 0, 20 dp at 0.5 and 36 dp at 1.
 */
@Composable
fun TravelModeScaffoldScope.PeekViewContainer(
  modifier: Modifier = Modifier,
  expandedProgress: Float,
  content: @Composable () -> Unit,
) {
  SJTheme(colorScheme = MaterialTheme.colorScheme.copy(surface = MaterialTheme.colorScheme.surfaceContainer)) {
    Card(
      modifier = modifier,
      shape = RoundedCornerShape(8.dp),
      colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
      elevation = CardDefaults.cardElevation(
        defaultElevation = 4.dp + (32.dp * expandedProgress),
      ),
      border = BorderStroke(
        width = 0.5.dp,
        color = MaterialTheme.colorScheme.outline,
      ),
    ) {
      content()
    }
  }
}

/**
 * Draws an empty card in the surface colour with the elevated-card default elevation and no
 * content.
 */
@Composable
fun MockedTravelModeCard(
  modifier: Modifier = Modifier,
) {
  Card(
    modifier = modifier,
    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    elevation = CardDefaults.elevatedCardElevation(),
  ) {
  }
}
