package se.sj.android.purchase.journey.timetable

import se.sj.android.api.Stations

/** Reads the stations-by-id map from [Stations]. */
internal object JourneyInfoCardFragmentBindWalkingDistanceClosure : (Stations) -> Map<*, *> {
    /**
     * Exposes the id-to-station map as an untyped map for the walking-distance binding.
     */
    override fun invoke(stations: Stations): Map<*, *> = stations.stationsById
}
