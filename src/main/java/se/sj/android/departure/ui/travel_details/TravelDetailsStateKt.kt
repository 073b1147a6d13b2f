/*
 * Builds a flat, ordered list of item states for a travel-details screen from a departure's legs,
 * and formats durations as hour and minute text. rememberTravelDetailState walks the legs in order
 * and calls the private DepartureLeg builders below to make each row. The list is cached by
 * remember, keyed on the departure, so it is rebuilt only when a different departure is passed.
 * Duration.format reads string resources, so it can only be called from composition.
 */
@file:JvmName("TravelDetailsStateKt")

package se.sj.android.departure.ui.travel_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import java.time.Duration

import se.sj.android.departure.R
import se.sj.android.departure.model.deviation
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.DepartureLeg
import se.sj.android.ui.compose.components.trains.VehicleImageState

/** This intermediary step turns a [Departure] into a model more suitable for use in our UI. */
@Composable
fun rememberTravelDetailState(departure: Departure): TravelDetailsState =
    remember(departure) {
        // Every leg adds its origin station and then its product. A leg that is not the last also
        // adds its arrival as an intermediate station and the layover to the next leg, while the
        // last leg adds the final destination. For example, legs A→B and B→C give Station A,
        // Product, Intermediate B, ChangeTime, Station B, Product, Station C, which is seven
        // items. No legs gives an empty list.
        val itemStates = buildList {
            departure.legs.forEachIndexed { index, leg ->
                buildList {
                    add(leg.asStationState())
                    add(leg.asProductState())
                    if (index != departure.legs.lastIndex) {
                        add(leg.asIntermediateStationState())
                        // The next leg at index + 1 always exists here, because this branch
                        // excludes lastIndex.
                        add(leg.asLayoverState(departure.legs[index + 1]))
                    } else {
                        add(leg.asLastStationState())
                    }
                }.also(::addAll)
            }
        }
        TravelDetailsState(itemStates)
    }

private fun DepartureLeg.asStationState(): TravelDetailsItemState.Station {
    return TravelDetailsItemState.Station(
        deviation = unavailableReasons?.firstOrNull()?.deviation,
        time = departureTime,
        name = origin.name,
        isLastStation = false,
    )
}

private fun DepartureLeg.asLastStationState(): TravelDetailsItemState.Station {
    return TravelDetailsItemState.Station(
        deviation = unavailableReasons?.firstOrNull()?.deviation,
        time = arrivalTime,
        name = destination.name,
        isLastStation = true,
    )
}

private fun DepartureLeg.asProductState(): TravelDetailsItemState.Product {
    return TravelDetailsItemState.Product(
        serviceTypeCode = serviceType.code,
        serviceTypeName = serviceType.name,
        serviceName = serviceName,
        serviceBrandName = serviceBrandName?.description,
        serviceProperties = serviceProperties.sortedBy { it.presentationPriority },
        travelTime = Duration.between(departureTime, arrivalTime),
        unavailableReasons = unavailableReasons,
        vehicleImage = VehicleImageState(
            transportMethod = transportMethod,
            vehicle = vehicle,
            isNightTrain = isNightTrain,
        ),
    )
}

private fun DepartureLeg.asIntermediateStationState(): TravelDetailsItemState.IntermediateStation {
    return TravelDetailsItemState.IntermediateStation(
        deviation = unavailableReasons?.firstOrNull()?.deviation,
        time = arrivalTime,
        name = destination.name,
    )
}

private fun DepartureLeg.asLayoverState(nextLeg: DepartureLeg): TravelDetailsItemState.ChangeTime {
    return TravelDetailsItemState.ChangeTime(
        changeTime = Duration.between(arrivalTime, nextLeg.departureTime),
        stationChange = destination.id != nextLeg.origin.id,
    )
}

@Composable
internal fun Duration.format(): String {
    val timeInfo = StringBuilder()

    // Whole days are dropped by the modulo, so 26h30m yields hours 2 and minutes 30. A duration
    // under one minute yields an empty string.
    val hours = toHours() % 24
    if (hours > 0) {
        timeInfo.append(stringResource(id = R.string.common_durationHour_format, hours))
    }

    val minutes = toMinutes() % 60
    if (minutes > 0) {
        // The space is added only when an hour part was already written.
        if (timeInfo.isNotEmpty()) timeInfo.append(" ")
        timeInfo.append(stringResource(id = R.string.common_durationMinute_format, minutes))
    }

    return timeInfo.toString()
}
