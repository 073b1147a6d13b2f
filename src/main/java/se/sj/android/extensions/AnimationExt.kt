/*
 * Computes how long a transition runs, counting its start delay, and measures sets by their
 * children.
 */
package se.sj.android.extensions

import androidx.transition.Transition
import androidx.transition.TransitionSet

fun Transition.getActualDuration(): Long {
    return if (this is TransitionSet) {
        actualEndTime
    } else {
        startDelay + duration
    }
}

val TransitionSet.actualEndTime: Long
    get() {
        // Takes the latest child end time; an empty set gives null from maxOrNull, so the second
        // !! throws.
        return (0 until transitionCount).map { getTransitionAt(it) }
            .map { it!!.startDelay + it.duration }
            .maxOrNull()!!
    }
