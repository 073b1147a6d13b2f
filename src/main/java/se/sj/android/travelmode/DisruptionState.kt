/*
 * Holds a journey's identifier together with its disruption and booking token, either of which may
 * be absent.
 */
package se.sj.android.travelmode

import se.sj.android.fagus.model.shared.Disruption
import se.sj.android.ticket.shared.repository.JourneyIdentifier

data class DisruptionState(
    val disruption: Disruption?,
    val journeyIdentifier: JourneyIdentifier,
    val bookingToken: String?,
)
