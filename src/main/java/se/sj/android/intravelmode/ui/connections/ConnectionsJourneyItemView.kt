/*
 * Defines what a journey row's presenter writes to: departure, arrival, duration and leg values to
 * display, plus a call that opens the travel details for that journey.
 */
package se.sj.android.intravelmode.ui.connections

import com.melsanor.apputils.common.collect.ImmutableList

import org.threeten.bp.LocalDateTime

import se.sj.android.connectionguide.to.LocalTrafficLeg
import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsParameter

interface ConnectionsJourneyItemView {
    var departureDate: LocalDateTime
    var departureTime: String
    var arrivalTime: String
    var duration: Long?
    var legs: ImmutableList<LocalTrafficLeg>
    fun viewDetails(parameter: ConnectionsTravelDetailsParameter)
}
