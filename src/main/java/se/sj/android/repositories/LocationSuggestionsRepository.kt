package se.sj.android.repositories

import io.reactivex.Observable
import se.sj.android.api.objects.Station

/**
 * Supplies station suggestions built from the station list, the device location and ticket
 * weights, and shares one cached calculation between callers.
 */
interface LocationSuggestionsRepository {

    /**
     * Observe the top suggestion for departure locations. It is a requirement that this location
     * matches the filter and is a different location from the selectedArrivalStationId.
     */
    fun observeTopDepartureLocationSuggestion(
        selectedArrivalStationId: String?,
        filter: (Station) -> Boolean = { true },
    ): Observable<Station>

    /**
     * Starts the shared calculation early so that the first subscriber can get a cached result.
     */
    fun warmUpCache()
}
