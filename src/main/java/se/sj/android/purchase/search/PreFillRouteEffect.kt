/*
 * Chooses a route to pre-fill the search from three sources in priority order: ids given as
 * arguments, a travel pass's stations, then the last searched route read from stored preferences.
 * All three are resolved on every composition, and a LaunchedEffect keyed on the chosen route
 * calls state.setRoute, so it runs again only when that route value changes. While stations is
 * null, argument and previous-search resolution both yield null.
 */
package se.sj.android.purchase.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import se.sj.android.fagus.common.utils.asNaiveFagusId
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassInstance

@Composable
private fun travelPassRoute(travelPassInstance: TravelPassInstance?): Route? {
    return travelPassInstance?.let { instance ->
        val origin = instance.originStation
        val destination = instance.destinationStation
        // A pass missing either station gives no route, so the choice falls through to the
        // previous search.
        if (origin != null && destination != null) Route(origin, destination) else null
    }
}

@Composable
private fun SearchViewModel.previousSearchRoute(stations: List<Station>?): Route? {
    if (stations == null) return null

    // Starts as null until the preference flow emits, so the first compositions return
    // Route.Empty.
    val previousSearchStationIds by searchPreferences.previousSearch.collectAsState(null)
    return previousSearchStationIds?.let { (originId, destinationId) ->
        try {
            // When either id is not in the list, !! throws and the catch turns that into
            // Route.Empty instead of null.
            val origin = stations.firstOrNull { it.id == originId }!!
            val destination = stations.firstOrNull { it.id == destinationId }!!
            Route(origin, destination)
        } catch (exception: NullPointerException) {
            Route.Empty
        }
    } ?: Route.Empty
}

private fun argRoute(originId: String?, destinationId: String?, stations: List<Station>?): Route? {
    return if (originId != null && destinationId != null && stations != null) {
        // Argument ids go through asNaiveFagusId before they are compared with station ids; an id
        // with no match gives null, not Route.Empty.
        val origin = stations.firstOrNull { it.id == originId.asNaiveFagusId() }
        val destination = stations.firstOrNull { it.id == destinationId.asNaiveFagusId() }
        if (origin != null && destination != null) Route(origin, destination) else null
    } else {
        null
    }
}

@Composable
fun SearchViewModel.PreFillRouteEffect(
    travelPassInstance: TravelPassInstance?,
    stations: List<Station>?,
    originId: String?,
    destinationId: String?,
) {
    val travelPassRoute = travelPassRoute(travelPassInstance)
    val previousSearchRoute = previousSearchRoute(stations)
    val argRoute = argRoute(originId, destinationId, stations)

    // Try to set argument route first, then travel pass route, and finally, previous search
    when {
        argRoute != null -> LaunchedEffect(argRoute) {
            state.setRoute(argRoute)
        }
        travelPassRoute != null -> LaunchedEffect(travelPassRoute) {
            state.setRoute(travelPassRoute)
        }
        else -> LaunchedEffect(previousSearchRoute) {
            // Null only while stations is null, so nothing is set then; Route.Empty is still
            // passed to setRoute.
            previousSearchRoute?.let(state::setRoute)
        }
    }
}
