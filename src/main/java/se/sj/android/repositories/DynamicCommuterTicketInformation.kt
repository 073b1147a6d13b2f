/*
 * Sealed root of commuter ticket information variants, each exposing commuter travel mode support.
 */
package se.sj.android.repositories

sealed class DynamicCommuterTicketInformation(
    open val supportsCommuterTravelMode: Boolean
)
