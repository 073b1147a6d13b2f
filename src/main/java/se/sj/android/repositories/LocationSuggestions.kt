package se.sj.android.repositories

import se.sj.android.api.objects.Station

/**
 * Object holding the nearby and other location suggestions.
 */
data class LocationSuggestions(
    val near: List<Station>,
    val other: List<Station>,
)
