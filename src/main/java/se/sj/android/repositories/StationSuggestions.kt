package se.sj.android.repositories

import se.sj.android.api.objects.Station

/**
 * Contains station suggestions.
 * - [nearbySuggestions] contains stations near [StationSuggestionRepository.stationSuggestions]'s userLocation.
 * - [otherSuggestions] contains popular stations.
 */
data class StationSuggestions(
	val nearbySuggestions: List<Station>,
	val otherSuggestions: List<Station>,
)
