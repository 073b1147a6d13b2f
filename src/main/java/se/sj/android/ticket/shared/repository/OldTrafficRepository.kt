/*
 * Exposes traffic-info availability as a Flow, plus a suspend lookup per segment. Note that its
 * parameters list arrival before departure.
 */
package se.sj.android.ticket.shared.repository

import java.time.ZonedDateTime

import kotlinx.coroutines.flow.Flow

import se.sj.android.fagus.model.shared.Station

interface OldTrafficRepository {
    fun isTrafficInfoAvailable(): Flow<Boolean>
    suspend fun trafficInfoByTicketSegment(
        serviceName: String,
        scheduledDepartureTime: ZonedDateTime,
        arrivalStation: Station,
        departureStation: Station
    ): SegmentTrafficInfo
}
