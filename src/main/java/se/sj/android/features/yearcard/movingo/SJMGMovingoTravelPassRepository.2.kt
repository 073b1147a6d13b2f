package se.sj.android.features.yearcard.movingo

import se.sj.android.fagus.api.shared.ApiHolder
import se.sj.android.fagus.api.shared.ApiTrajectory
import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import se.sj.android.fagus.api.shared.ApiTripCounter

/**
 * Maps a Movingo pass onto the shared travel pass model. The code doubles as the id, and fields
 * the Movingo data lacks are fixed: no confirmation date, no ticket documents, no journeys, and
 * refilling is always off.
 */
internal fun ApiSJMGMovingoTravelPass.asApiTravelPassInstance() =
    ApiTravelPassInstance(
        code = code,
        travelPassId = code,
        name = name,
        category = category,
        personal = personal,
        status = status,
        holder = holder.asApiHolder(),
        tripCounter = tripCounter.asApiTripCounter(),
        createdDateTime = createdDateTime,
        travelPassCreationBookingNumber = null,
        trajectory = trajectory?.asApiTrajectory(),
        startTravelValidityDateTime = startTravelValidityDateTime,
        endTravelValidityDateTime = endTravelValidityDateTime,
        lastValidDate = lastValidDate,
        travelPassRoles = travelPassRoles,
        cardImage = cardImage,
        resPlus = false,
        ticketDocuments = listOf(),
        possibleTravelPassRoles = null,
    )

/**
 * The counter's current value becomes the shared count; unlimited and maximum pass through
 * unchanged.
 */
private fun ApiSJMGMovingoTripCounter.asApiTripCounter() =
    ApiTripCounter(
        unlimited = unlimited,
        count = currentValue,
        maximumValue = maximumValue,
    )

/**
 * Only station codes and names are carried over; both official codes are always null.
 */
private fun ApiSJMGMovingoTrajectory.asApiTrajectory(): ApiTrajectory =
    ApiTrajectory(
        originStationCode = originStationCode,
        originStationName = originStationName,
        originShortName = null,
        destinationStationCode = destinationStationCode,
        destinationStationName = destinationStationName,
        destinationShortName = null,
    )

/**
 * The holder has no phone number here, so it is always null.
 */
private fun ApiSJMGMovingoHolder.asApiHolder(): ApiHolder =
    ApiHolder(
        firstName = firstName,
        lastName = lastName,
        email = email,
        passengerType = passengerType,
        searchPassengerCategory = null,
    )
