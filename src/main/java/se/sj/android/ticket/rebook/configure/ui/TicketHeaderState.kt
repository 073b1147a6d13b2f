/*
 * Works out the header's display values once, when the object is built, from a journey, its
 * passengers and Android resources. The inputs stay private, so callers only read route, times,
 * summary and vehicle images.
 */
package se.sj.android.ticket.rebook.configure.ui

import android.content.res.Resources

import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedJourney
import se.sj.android.ui.compose.components.trains.VehicleImageState

internal data class TicketHeaderState(
    private val journey: TrafficInfoAdjustedJourney,
    private val passengers: List<TicketPassenger>,
    private val resources: Resources,
) {
    val route = journey.fromStation.name + " - " + journey.toStation.name
    val departureTime = journey.departureDateTime.formatForTicket(journey.arrivalDateTime)
    /**
     * Passengers are counted per type in order of first appearance, and the first segment's
     * product family name is appended if present. For example, types A, A, B give "2 <A name>, 1
     * <B name>, <family name>".
     */
    val summary =
        listOfNotNull(
            passengers
                .groupBy { it.type }
                .map { (type, list) -> "${list.size} ${type.name(resources)}" }
                .joinToString(),
            journey.segments.firstOrNull()?.productFamily?.name,
        ).joinToString()

    /**
     * Builds one VehicleImageState per segment, in segment order, carrying its transport method,
     * vehicle and night-train flag.
     */
    val trainServiceTypeCodes = journey.segments.map {
        VehicleImageState(
            transportMethod = it.transportMethod,
            vehicle = it.vehicle,
            isNightTrain = it.isNightTrain,
        )
    }
}
