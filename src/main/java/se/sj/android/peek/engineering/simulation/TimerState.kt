/*
 * Pairs a simulated clock time with a play flag; Uninitialized starts paused at the time the
 * companion object is first loaded.
 */
package se.sj.android.peek.engineering.simulation

import java.time.ZonedDateTime

data class TimerState(
  val time: ZonedDateTime,
  val isPlaying: Boolean
) {
  companion object {
    val Uninitialized = TimerState(
      time = ZonedDateTime.now(),
      isPlaying = false
    )
  }
}
