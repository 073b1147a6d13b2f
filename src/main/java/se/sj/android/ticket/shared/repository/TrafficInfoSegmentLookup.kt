/*
 * A value key that describes one segment for a traffic-info lookup.
 */
package se.sj.android.ticket.shared.repository

import java.time.ZonedDateTime

import se.sj.android.fagus.model.shared.Station

data class TrafficInfoSegmentLookup(
    val serviceName: String,
    val scheduledDepartureTime: ZonedDateTime,
    val departureStation: Station,
    val arrivalStation: Station
) : Comparable<TrafficInfoSegmentLookup> {

    /**
     * Orders by service name, then departure time, then the departure station id and then the
     * arrival station id. Each tie falls through to the next key.
     */
    override fun compareTo(other: TrafficInfoSegmentLookup) = compareBy<TrafficInfoSegmentLookup>(
        { it.serviceName },
        { it.scheduledDepartureTime },
        { it.departureStation.id },
        { it.arrivalStation.id }
    ).compare(this, other)
}
