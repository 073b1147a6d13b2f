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
        id = code,
        code = code,
        name = name,
        category = category,
        personal = personal,
        status = status,
        holder = holder.asApiHolder(),
        counter = tripCounter.asApiTripCounter(),
        purchaseDate = createdDateTime,
        confirmationDate = null,
        trajectory = trajectory?.asApiTrajectory(),
        validityStartsAt = startTravelValidityDateTime,
        validityEndsAt = endTravelValidityDateTime,
        lastValidDate = lastValidDate,
        travelContext = travelPassRoles,
        cardImage = cardImage,
        ableToRefill = false,
        ticketDocuments = listOf(),
        journeys = null,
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
        originCode = originStationCode,
        originName = originStationName,
        originOfficialCode = null,
        destinationCode = destinationStationCode,
        destinationName = destinationStationName,
        destinationOfficialCode = null,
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
        phoneNumber = null,
    )
