package se.sj.android.connectionguide.from.view

import se.sj.android.connectionguide.from.models.DestinationGroups
import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.connectionguide.to.LocalTrafficJourney

/**
 * One departure row: the local traffic [departure] from [arrivalStation] (the station the
 * traveller arrives at), with the order and journey it belongs to for the details screen.
 */
data class DepartureItem(
    val departure: LocalTrafficJourney,
    val destinationGroups: DestinationGroups? = null,
    val arrivalStation: SimpleStation,
    val orderId: String,
    val journeyId: String,
    val isLocalTrafficZone: Boolean,
)
