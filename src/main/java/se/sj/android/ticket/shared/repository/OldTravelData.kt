/*
 * Exposes station data as a Kotlin Flow for collectors to observe.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.flow.Flow

interface OldTravelData {
  fun stations(): Flow<Stations>
}
