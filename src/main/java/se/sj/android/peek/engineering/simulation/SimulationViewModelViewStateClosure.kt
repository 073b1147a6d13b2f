/*
 * Builds the debug view state for one moment of a journey, implementing a suspend function type so
 * an instance can be passed wherever such a function is expected. The journey is resolved into its
 * interval, state and previous segment at that time, and the state is then rendered to a peek view
 * state with traffic info always marked as present.
 */
package se.sj.android.peek.engineering.simulation

import com.melsanor.apputils.common.util.Optional
import java.time.ZonedDateTime
import se.sj.android.peek.asPeekViewState
import se.sj.android.peek.engineering.DebugPeekViewState
import se.sj.android.peek.model.PeekViewJourney
import se.sj.android.peek.stateAtTime

internal class SimulationViewModelViewStateClosure :
  suspend (ZonedDateTime, Boolean, PeekViewJourney) -> Optional<DebugPeekViewState> {

  override suspend fun invoke(
    time: ZonedDateTime,
    trafficInfoIsDown: Boolean,
    journey: PeekViewJourney
  ): Optional<DebugPeekViewState> {
    // When stateAtTime finds nothing for this time, the caller gets Optional.Empty rather than an
    // exception.
    val (interval, state, previousSegment) = journey.stateAtTime(time) ?: return Optional.Empty
    return Optional.Present(
      DebugPeekViewState(
        interval,
        state,
        state.asPeekViewState(
          trafficInfoIsDown,
          journey,
          previousSegment,
          time,
          hasTrafficInfo = true
        )
      )
    )
  }
}
