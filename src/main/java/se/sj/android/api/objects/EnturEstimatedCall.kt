/*
 * Holds one call at a quay: aimed and expected times are required strings, while actual times and
 * date may be null; the quay, destination display and service journey are nested objects.
 */
package se.sj.android.api.objects

data class EnturEstimatedCall(
    val realtime: Boolean,
    val aimedArrivalTime: String,
    val aimedDepartureTime: String,
    val expectedArrivalTime: String,
    val expectedDepartureTime: String,
    val actualArrivalTime: String?,
    val actualDepartureTime: String?,
    val date: String?,
    val forBoarding: Boolean,
    val forAlighting: Boolean,
    val destinationDisplay: EnturDestinationDisplay,
    val quay: EnturQuay,
    val serviceJourney: EnturServiceJourney
)
