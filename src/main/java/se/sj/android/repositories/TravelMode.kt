/*
 * The three travel mode values, one of which is None.
 */
package se.sj.android.repositories

enum class TravelMode {
    JourneyTravelMode,
    CommuteTravelMode,
    None,
}
