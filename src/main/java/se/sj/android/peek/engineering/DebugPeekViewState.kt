/*
 * Bundles a time interval, a journey state and the peek view state into one immutable value.
 */
package se.sj.android.peek.engineering

import se.sj.android.peek.DateTimeInterval
import se.sj.android.peek.PeekViewState
import se.sj.android.peek.model.PeekViewJourney

data class DebugPeekViewState(
    val interval: DateTimeInterval,
    val state: PeekViewJourney.State,
    val peekViewState: PeekViewState
)
