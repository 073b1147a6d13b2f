/*
 * Decides when two timestamp updates count as equal, so distinctUntilChanged drops them.
 */
package se.sj.android.profile.repository

import java.time.Duration
import java.time.LocalDateTime

// Equivalence check for timestamp updates: forced or at least an hour apart.
internal object CustomerTimestampComparison :
    (Pair<LocalDateTime, Boolean>, Pair<LocalDateTime, Boolean>) -> Boolean {
    override operator fun invoke(
        previous: Pair<LocalDateTime, Boolean>,
        current: Pair<LocalDateTime, Boolean>
    ): Boolean {
        // The previous update's force flag is ignored.
        val (previousTimestamp) = previous
        val (currentTimestamp, currentForce) = current
        val timeToPrevious = Duration.between(previousTimestamp, currentTimestamp)
        val hours = timeToPrevious.toHours()

        // True means equal, e.g. 10:00 then an unforced 10:59 gives 0 hours and is dropped, while
        // 11:00 or a forced update passes.
        return !(currentForce || hours >= 1)
    }
}
