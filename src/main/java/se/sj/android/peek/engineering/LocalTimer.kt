/*
 * Simulated clock: a background timer advances a time flow every real second, and start, stop,
 * reset and jump control it.
 */
package se.sj.android.peek.engineering

import java.time.ZonedDateTime
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class LocalTimer(private val startTime: ZonedDateTime = ZonedDateTime.now()) {

    data class State(val time: ZonedDateTime, val isPlaying: Boolean)

    private var timeMultiplier = 1L
    private val _time: MutableStateFlow<ZonedDateTime> = MutableStateFlow(startTime)
    private val isPlaying = MutableStateFlow(true)

    val time: Flow<ZonedDateTime> get() = _time
    /**
     * Emits a State whenever either the time or the play flag changes.
     */
    val state = time.combine(isPlaying, ::State)

    // Every real second advances the simulated clock by timeMultiplier minutes.
    private val onTickAction: TimerTask.() -> Unit = { _time.value = _time.value.plusMinutes(1 * timeMultiplier) }
    /**
     * Runs from construction, ticking immediately with zero delay.
     */
    private var timer: Timer = fixedRateTimer("time", false, 0, 1000, onTickAction)

    fun start() {
        isPlaying.value = true
        // A cancelled Timer can't be rescheduled, so a fresh one is created.
        timer = fixedRateTimer("time", false, 0, 1000, onTickAction)
    }

    fun stop() {
        isPlaying.value = false
        timer.cancel()
    }

    /**
     * Resets only the time; the play state and timer stay as they are.
     */
    fun reset() {
        _time.value = startTime
    }

    fun jump(toDateTime: ZonedDateTime) {
        _time.value = toDateTime
    }
}
