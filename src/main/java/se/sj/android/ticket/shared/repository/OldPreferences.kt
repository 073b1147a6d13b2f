/*
 * Sets a last-purchase timestamp and streams the show-only-my-journeys setting as a Flow.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow

interface OldPreferences {
  fun setLastPurchase(epochMilli: Long)
  fun getShouldShowOnlyMyJourneys(): Flow<Boolean>
}
