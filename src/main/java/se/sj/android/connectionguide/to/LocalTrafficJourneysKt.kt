/*
 * Converts ResRobot trip lists, trips, legs, stops and locations into local traffic journeys, legs
 * and stops, trip by trip and leg by leg, cutting names at their first '('. A separate step swaps
 * a leading walking leg's origin for a chosen start address, and another builds a leg's display
 * text.
 */
@file:JvmName("LocalTrafficJourneysKt")

package se.sj.android.connectionguide.to

import android.content.Context

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList

import se.sj.android.R
import se.sj.android.api.objects.ResRobotLeg
import se.sj.android.api.objects.ResRobotLocation
import se.sj.android.api.objects.ResRobotPublicTransportInfo
import se.sj.android.api.objects.ResRobotStop
import se.sj.android.api.objects.ResRobotTrip
import se.sj.android.api.objects.ResRobotTripList
import se.sj.android.connectionguide.dateTime
import se.sj.android.connectionguide.latLng
import se.sj.android.connectionguide.to.search.PersistableAddress

fun ResRobotTripList.asLocalTrafficJourneys(): LocalTrafficJourneys {
    return LocalTrafficJourneys(
            journeys = tripList.map { trip -> trip.asLocalTrafficJourney() }.toImmutableList()
    )
}

// Replaces the first stop of a leading walking leg with the given start address.
fun List<LocalTrafficJourney>.withStartAddress(startAddress: PersistableAddress): List<LocalTrafficJourney> {
    return map { journey ->
        val leg = journey.legs.firstOrNull()
        // Only a walking first leg is rewritten; other journeys keep their legs unchanged.
        val newLeg = if (leg?.category == TransportCategory.WALK) {
            val origin = leg.stops.firstOrNull()?.copy(
                    name = startAddress.title,
                    coordinate = startAddress.coordinate
            )

            // If the leg has no stops, origin is null and the stops stay as they are.
            leg.copy(stops = (if (origin != null) listOf(origin) + leg.stops.drop(1) else leg.stops).toImmutableList())
        } else {
            null
        }
        LocalTrafficJourney(
                legs = (if (newLeg != null) listOf(newLeg) + journey.legs.drop(1) else journey.legs)
                        .toImmutableList()
        )
    }.toImmutableList()
}

fun ResRobotTrip.asLocalTrafficJourney(): LocalTrafficJourney {
    return LocalTrafficJourney(
            legs = legs.legList.map { leg -> leg.asLocalTrafficLeg() }.toImmutableList()
    )
}

fun ResRobotLeg.asLocalTrafficLeg(): LocalTrafficLeg {
    // Walking legs keep only their origin and destination, dropping any that are null; other legs
    // take their listed stops, or an empty list when there are none.
    val trafficStops = when (type) {
        WALK -> listOfNotNull(origin?.asLocalTrafficStop(), destination?.asLocalTrafficStop()).toImmutableList()
        else -> stops
                ?.stops
                ?.map { stop -> stop.asLocalTrafficStop() }
                ?.toImmutableList()
                ?: ImmutableList.of()
    }

    // Category and line color come from the first product entry only.
    return LocalTrafficLeg(
            stops = trafficStops,
            distance = dist,
            transportNumber = transportNumber,
            direction = formatResRobotName(direction),
            type = type,
            transportCategory = product?.firstOrNull()?.catCode,
            publicTransportLineColor = ResRobotPublicTransportInfo.getLine(product?.firstOrNull()).backgroundTintColor
    )
}

/**
 * A numeric transport number gives the formatted string, with an empty direction if absent; a
 * missing or non-numeric number such as "12X" falls back to the bare direction, which may be null.
 */
fun LocalTrafficLeg.transportInformation(context: Context): String? {
    return (transportNumber?.toIntOrNull() to direction?.removeParentheses())
            .let { (number, direction) ->
                if (number == null) {
                    direction
                } else {
                    context.getString(
                            R.string.connections_details_to_station,
                            number,
                            direction.orEmpty()
                    )
                }
            }
}

private fun ResRobotStop.asLocalTrafficStop(): LocalTrafficStop {
    return LocalTrafficStop(
            id = id,
            time = dateTime(),
            name = formatResRobotName(name),
            coordinate = latLng()
    )
}

private fun ResRobotLocation.asLocalTrafficStop(): LocalTrafficStop {
    return LocalTrafficStop(
            id = id,
            time = dateTime(),
            name = formatResRobotName(name),
            coordinate = latLng()
    )
}

/**
 * Null names become empty strings, so converted names are never null.
 */
private fun formatResRobotName(name: String?): String {
    return name?.removeParentheses() ?: ""
}

// Cuts the text at the first '(' unless the text starts with it.
private fun String?.removeParentheses(): String? {
    if (this == null) {
        return null
    }
    val index = indexOf('(')
    // For "Central (A)" the index is 8 and the result is "Central " with its trailing space; an
    // index of 0 or -1 keeps the text whole.
    return if (index > 0) substring(0, index) else this
}

/**
 * Compared with the raw leg type string from the API, unlike TransportCategory.WALK, which is
 * checked on converted legs.
 */
private const val WALK = "WALK"
