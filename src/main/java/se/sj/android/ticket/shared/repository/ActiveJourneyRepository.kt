package se.sj.android.ticket.shared.repository

import java.time.ZonedDateTime

/**
 * Implementations answer for a given instant, so callers pick the time being checked.
 */
interface ActiveJourneyRepository {
    /**
     * Retrieves the ID of the currently active journey at the given timestamp, if any.
     *
     * @param time The timestamp to check for active journey.
     * @return The ID of the active journey, or null if there is no active journey.
     */
    suspend fun getActiveJourney(time: ZonedDateTime): String?
}
