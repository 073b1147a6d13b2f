package se.sj.android.purchase.timetable

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import java.time.LocalDate
import se.sj.android.fagus.model.journey_search.ValidateJourneySearchResult
import se.sj.android.fagus.model.shared.SearchJourneyDirection

/**
 * Navigation target of the timetable for one direction of a search. The search id is the one of
 * the given direction; without a search result the timetable searches again for the date.
 */
object TimetableDestination {
    const val ARG_DIRECTION = "direction"
    const val ARG_DATE = "date"
    const val ARG_HIGHLIGHTED_DEPARTURE_ID = "highlighted_departure_id"
    const val ARG_SEARCH_ID = "search_id"

    /**
     * Must stay identical to the route the timetable screen is registered with.
     */
    const val route =
        "search/timetable?$ARG_DIRECTION={$ARG_DIRECTION}&$ARG_DATE={$ARG_DATE}" +
            "&$ARG_HIGHLIGHTED_DEPARTURE_ID={$ARG_HIGHLIGHTED_DEPARTURE_ID}&$ARG_SEARCH_ID={$ARG_SEARCH_ID}"

    val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_DIRECTION) { type = NavType.StringType },
        navArgument(ARG_DATE) { type = NavType.StringType },
        navArgument(ARG_HIGHLIGHTED_DEPARTURE_ID) {
            type = NavType.StringType
            nullable = true
        },
        navArgument(ARG_SEARCH_ID) {
            type = NavType.StringType
            nullable = true
        },
    )

    fun navigate(
        navController: NavController,
        searchResult: ValidateJourneySearchResult?,
        direction: SearchJourneyDirection,
        date: LocalDate,
        highlightedDepartureId: String? = null,
    ) {
        val searchId = when (direction) {
            SearchJourneyDirection.OUTBOUND -> searchResult?.departureSearchId
            SearchJourneyDirection.INBOUND -> searchResult?.returnDepartureSearchId
        }
        // A null argument is left out of the query, so it reads back as null.
        val query = listOfNotNull(
            "$ARG_DIRECTION=${direction.name}",
            "$ARG_DATE=$date",
            highlightedDepartureId?.let { "$ARG_HIGHLIGHTED_DEPARTURE_ID=$it" },
            searchId?.let { "$ARG_SEARCH_ID=$it" },
        ).joinToString("&")
        navController.navigate("search/timetable?$query")
    }
}
