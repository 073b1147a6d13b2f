/*
 * Runs a debug simulation of a mocked journey. A local timer starts 30 minutes before a departure
 * set 25 minutes after construction. Each emission of the timer's time, the traffic-info flag and
 * the journey yields a new view state. A private list of per-interval states lets the jump
 * functions find the interval holding the current time and move the timer to the start of the
 * interval next to it.
 */
package se.sj.android.peek.engineering.simulation

import androidx.lifecycle.ViewModel
import com.melsanor.apputils.common.util.Optional
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import se.sj.android.peek.MockPeekJourney
import se.sj.android.peek.asPeekViewState
import se.sj.android.peek.getStates
import se.sj.android.peek.engineering.DebugPeekViewState
import se.sj.android.peek.engineering.LocalTimer
import se.sj.android.peek.engineering.navigation.JourneyType
import se.sj.android.peek.isDuringInterval
import se.sj.android.peek.model.PeekViewJourney

class SimulationViewModel(journeyType: JourneyType) : ViewModel() {

    val trafficInfoIsDown = MutableStateFlow(false)

    /**
     * Created at 10:00, the journey departs 10:25 and arrives 11:30.
     */
    private val departureTime: ZonedDateTime = ZonedDateTime.now().plusMinutes(25)
    private val arrivalTime: ZonedDateTime = departureTime.plusHours(1).plusMinutes(5)

    private val journey = MutableStateFlow(
        when (journeyType) {
            JourneyType.SingleSegment -> MockPeekJourney.createMockedSingleSegmentJourney(departureTime, arrivalTime)
            // The multi-segment mock receives no arrival time.
            JourneyType.MultiSegment -> MockPeekJourney.createMockedMultiSegmentJourney(departureTime)
        },
    )

    /**
     * With departure at 10:25, the timer starts at 9:55, five minutes before creation.
     */
    private val timer = LocalTimer(departureTime.minusMinutes(30))
    /**
     * The mapping is built on first access, not at construction.
     */
    val timerState: Flow<TimerState> by lazy {
        timer.state.map { TimerState(time = it.time, isPlaying = it.isPlaying) }
    }

    val viewState: Flow<Optional<DebugPeekViewState>> =
        combine(
            timer.time,
            trafficInfoIsDown,
            journey,
            SimulationViewModelViewStateClosure(),
        )

    /**
     * Each entry is rendered at its interval's start with traffic info forced on.
     */
    private val viewStates: Flow<List<DebugPeekViewState>> = journey.map { peekJourney ->
        peekJourney.getStates().map { (interval, state, segment) ->
            DebugPeekViewState(
                interval = interval,
                state = state,
                peekViewState = state.asPeekViewState(
                    journey = peekJourney,
                    currentSegment = segment,
                    time = interval.start,
                    hasTrafficInfo = true,
                ),
            )
        }
    }

    fun pauseTimer() {
        timer.stop()
    }

    fun startTimer() {
        timer.start()
    }

    // Jumps to the start of the state following the one the timer is currently in, if any.
    suspend fun jumpToNextSegment() {
        // first() takes a single snapshot. If the time lies in no interval, the index is -1 and
        // nothing happens. On the last state, getOrNull returns null.
        val nextInterval = timer.time.combine(viewStates) { time, viewStates ->
            viewStates.indexOfFirst { time.isDuringInterval(it.interval) }
                .takeIf { it >= 0 }
                ?.let { viewStates.getOrNull(it + 1) }
                ?.interval
        }.first()
        if (nextInterval != null) {
            timer.jump(nextInterval.start)
        }
    }

    // Jumps to the start of the state preceding the one the timer is currently in, if any.
    suspend fun jumpToPreviousSegment() {
        // On the first state, index -1 makes getOrNull return null, so the timer stays put.
        val previousInterval = timer.time.combine(viewStates) { time, viewStates ->
            viewStates.indexOfFirst { time.isDuringInterval(it.interval) }
                .takeIf { it >= 0 }
                ?.let { viewStates.getOrNull(it - 1) }
                ?.interval
        }.first()

        if (previousInterval != null) {
            timer.jump(previousInterval.start)
        }
    }
}
