/*
 * Builds a fixed mock journey from the current clock and exposes every state of that journey as a
 * list of debug view states. The list is rebuilt whenever the traffic-info toggle or the journey
 * flow emits.
 */
package se.sj.android.peek.engineering.statelist

import androidx.lifecycle.ViewModel
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import se.sj.android.peek.MockPeekJourney
import se.sj.android.peek.asPeekViewState
import se.sj.android.peek.engineering.DebugPeekViewState
import se.sj.android.peek.engineering.navigation.JourneyType
import se.sj.android.peek.getStates

class StateListViewModel(journeyType: JourneyType) : ViewModel() {

  /**
   * Public and mutable, so the screen can flip it and make viewStates emit again.
   */
  val trafficInfoIsDown = MutableStateFlow(false)
  private val departureTime = ZonedDateTime.now().plusMinutes(25)
  /**
   * For example, if now is 10:00, departure is 10:25 and arrival is 11:30.
   */
  private val arrivalTime = departureTime.plusHours(1).plusMinutes(5)
  private val journey =
    MutableStateFlow(
      when (journeyType) {
        JourneyType.SingleSegment -> MockPeekJourney.createMockedSingleSegmentJourney(
          departureTime = departureTime,
          arrivalTime = arrivalTime
        )
        // The multi-segment mock takes only the departure time, so arrivalTime is unused on this
        // branch.
        JourneyType.MultiSegment -> MockPeekJourney.createMockedMultiSegmentJourney(departureTime)
      }
    )

  /**
   * Each state is rendered at the start of its own interval, so the preview matches what would
   * show at the moment that state begins.
   */
  val viewStates: Flow<List<DebugPeekViewState>> =
    trafficInfoIsDown.combine(
      journey
    ) { isTrafficInfoDown, journey ->
      journey.getStates().map { (interval, state, segment) ->
        DebugPeekViewState(
          interval,
          state,
          state.asPeekViewState(
            isTrafficInfoDown,
            journey,
            segment,
            interval.start,
            hasTrafficInfo = true
          )
        )
      }
    }
}
