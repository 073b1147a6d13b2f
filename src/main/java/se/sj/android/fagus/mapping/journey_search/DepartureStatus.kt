/*
 * Holds departure status codes as string constants for comparison with status strings. Each
 * constant's value is its own name, except the two wheelchair codes, which use WCHAIR.
 */
package se.sj.android.fagus.mapping.journey_search

object DepartureStatus {

    @Suppress("unused")
    const val NO_DEPARTURE = "NO_DEPARTURE"

    const val NO_OFFERS = "NO_OFFERS"

    const val SOLD_OUT = "SOLD_OUT"

    const val WHEELCHAIR_UNAVAILABLE = "WCHAIR_UNAVAILABLE"

    const val WHEELCHAIR_COMP_UNAVAILABLE = "WCHAIR_COMP_UNAVAILABLE"

    const val PETS_UNAVAILABLE = "PETS_UNAVAILABLE"

    const val PASSENGER_NOT_VALID_FOR_EURO_NIGHT = "PASSENGER_NOT_VALID_FOR_EURO_NIGHT"

    @Suppress("unused")
    const val DEPARTURE_TIME_PASSED = "DEPARTURE_TIME_PASSED"
}
