/*
 * Holds what one render of the station list needs: either location suggestions split into near and
 * other stations, with an empty filter, or a filter text whose match lists are filled in
 * afterwards. setLocation returns the same instance so it can be chained after either constructor.
 */
package se.sj.android.stationpicker

import android.location.Location
import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.objects.Station
import se.sj.android.repositories.LocationSuggestions

class AdapterData {
    constructor(suggestions: LocationSuggestions) {
        filter = ""
        near = suggestions.near
        other = suggestions.other
    }

    constructor(filter: String) {
        this.filter = filter
    }

    fun setLocation(userLocation: Optional<out Location>): AdapterData {
        this.userLocation = userLocation.value
        return this
    }

    val filter: String

    var userLocation: Location? = null
    var near: List<Station>? = null
    var other: List<Station>? = null
    var fuzzyMatchedLocations: List<FuzzyFilterResult>? = null
    var matchedLocations: List<FilterResult>? = null
    var tickets: List<Station>? = null
}
