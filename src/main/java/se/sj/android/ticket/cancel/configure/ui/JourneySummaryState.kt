/*
 * Derives the display strings and vehicle image states for JourneySummary from a journey and its
 * passengers. Route, time and images are computed once at construction, while summary() builds its
 * text on each call.
 */
package se.sj.android.ticket.cancel.configure.ui

import android.content.res.Resources

import androidx.compose.runtime.Composable

import se.sj.android.fagus.common.resource_mapping.classAndFlexibilityName
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.ticket.cancel.ui.formatForTicket
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ui.compose.components.trains.VehicleImageState

data class JourneySummaryState(
    private val journey: Journey,
    private val passengers: List<TicketPassenger>,
    private val resources: Resources,
) {
    val route = "${journey.departureStation.name} - ${journey.arrivalStation.name}"
    val departureTimeAndDuration = journey.departureDateTime.formatForTicket(journey.arrivalDateTime)
    val vehicleImages = journey.segments.map { VehicleImageState(it.transportMethod, it.vehicle, it.isNightTrain) }
    /**
     * Counts passengers per type in first-seen order, so two of one type and one of another give
     * "2 X, 1 Y". The class and flexibility name is appended only when present. An empty passenger
     * list still contributes an empty string.
     */
    @Composable
    fun summary() = listOfNotNull(
        passengers
            .groupBy(TicketPassenger::type)
            .map { (type, ticketPassengers) -> "${ticketPassengers.size} ${type.name(resources)}" }
            .joinToString(),
        journey.salesCategoryInformation?.salesCategory?.classAndFlexibilityName()
    ).joinToString()
}
