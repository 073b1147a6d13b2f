/*
 * Lays out a one-line stop summary inside a FlowRow. When every progress entry has a cancelled
 * departure, it shows only a route or station name. Otherwise it shows the time, a track for
 * trains, and a countdown once the stop is 20 minutes or less away. The time and the countdown
 * replace their accessibility semantics with spoken descriptions.
 */
package se.sj.android.peek

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.time.Duration
import se.sj.android.travelmode.model.ActualTrack
import utils.contentDescription as timeContentDescription

internal class PeekViewStopSummaryClosure1x1(
  private val state: PeekViewState,
) : @Composable (FlowRowScope) -> Unit {

  @Composable
  @Suppress("LongMethod")
  override fun invoke(flowRowScope: FlowRowScope) {
    // all() is true for an empty list, so a state with no progress also takes this cancelled
    // branch.
    if (state.progress.all(SegmentProgressState::isDepartureCancelled)) {
      val cancelledDescription = state.cancelledStationContentDescription()
      Text(
        modifier = Modifier.semantics {
          cancelledDescription?.let { contentDescription = it }
        },
        text = when (state) {
            is PeekViewState.Departing -> {
              stringResource(
                  id = R.string.common_route_format,
                  state.journeyDepartureStation.shortName ?: state.journeyDepartureStation.name,
                  state.journeyArrivalStation.shortName ?: state.journeyArrivalStation.name,
                )
            }
            is PeekViewState.Arriving -> state.station.shortName ?: state.station.name
            is PeekViewState.Arrived -> state.station.shortName ?: state.station.name
            else -> ""
          },
      )
    } else {
      // The time and its trailing spacer appear only when the state has a time.
      state.time?.also {
        val timeDescription = it.timeContentDescription(state is PeekViewState.Departing)
        Time(
          modifier = Modifier.clearAndSetSemantics {
            contentDescription = timeDescription
          },
          time = it,
        )
        Spacer(Modifier.width(8.dp))
      }

      if (state.isTrain) {
        // A train with no known track still gets a Track, built from an empty ActualTrack.
        state.track?.also { Track(it) } ?: Track(ActualTrack(null, null))
      }

      val countdown = buildAnnotatedString {
        when (state) {
          is PeekViewState.Departing -> if (state.timeUntilDeparture.minusMinutes(20) <= Duration.ofMinutes(0)) {
            append(state.isImminent, state.timeUntilDeparture)
          }

          is PeekViewState.Arriving -> if (state.timeUntilArrival.minusMinutes(20) <= Duration.ofMinutes(0)) {
            append(state.isImminent, state.timeUntilArrival)
          }

          else -> {}
        }
      }

      // The spacer is added only when there is a countdown, so no gap appears without one.
      if (countdown.isNotEmpty()) {
        Spacer(Modifier.width(8.dp))
      }
      val resources = LocalContext.current.resources
      // Animates the countdown in and out as the remaining time crosses the 20-minute threshold.
      flowRowScope.AnimatedVisibility(visible = countdown.isNotEmpty()) {
        Text(
          modifier = Modifier.clearAndSetSemantics {
            contentDescription = when (state) {
              is PeekViewState.Departing -> {
                // toMinutes truncates, so 4 minutes 59 seconds is spoken as 4. The same count
                // picks the plural form.
                val countdownInMinutes = state.timeUntilDeparture.toMinutes().toInt()
                resources.getQuantityString(
                  R.plurals.itm_peekViewCountdownDeparting_voice,
                  countdownInMinutes,
                  countdownInMinutes.toString(),
                )
              }
              is PeekViewState.Arriving -> {
                val countdownInMinutes = state.timeUntilArrival.toMinutes().toInt()
                resources.getQuantityString(
                  R.plurals.itm_peekViewCountdownArriving_voice,
                  countdownInMinutes,
                  countdownInMinutes.toString(),
                )
              }
              else -> ""
            }
          },
          text = countdown,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center,
          overflow = TextOverflow.Visible,
          maxLines = 2,
        )
      }
    }
  }
}
