/*
 * Describes one segment for display: its class and comfort text, vehicle, passengers, and its
 * departure and arrival times and stations.
 */
package se.sj.android.purchase.price_details.ui

import java.time.LocalDateTime

import se.sj.android.fagus.model.shared.Station

data class SegmentDetailsState(
        val classAndComfort: String,
        val vehicle: Vehicle,
        val passengers: List<PassengerDetailsState>,
        val departureTime: LocalDateTime,
        val arrivalTime: LocalDateTime,
        val departureStation: Station,
        val arrivalStation: Station
)
