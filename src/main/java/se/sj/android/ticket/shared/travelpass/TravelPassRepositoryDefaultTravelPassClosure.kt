/*
 * Picks a default travel pass from the active instances. Only instances within their validity
 * period count, and they are sorted by validity start date and then by the shared sort order
 * before the category search.
 */
package se.sj.android.ticket.shared.travelpass

import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ui.compose.components.travel_pass.TravelPasSortOrderComparator

internal class TravelPassRepositoryDefaultTravelPassClosure :
    suspend (List<TravelPassInstance>) -> TravelPassInstance? {

    // Prefers a year card, then a recruit card, then an employee card
    override suspend operator fun invoke(
        activeTravelPassInstances: List<TravelPassInstance>
    ): TravelPassInstance? = activeTravelPassInstances
            .filter { it.isWithinValidityPeriod() }
            .sortedWith(ValidityStartDateComparator())
            .sortedWith(TravelPasSortOrderComparator)
            .let { filteredList ->
                filteredList.find { it.category == TravelPassCategory.YearCard } ?: run {
                    // find takes the first match, so within a category the earlier entry after
                    // both sorts wins; sortedWith is stable, so ties under the second comparator
                    // keep start-date order.
                    filteredList.find { it.category == TravelPassCategory.RecruitCard } ?: run {
                        // Returns null when nothing is within its validity period or no card has
                        // one of these three categories.
                        filteredList.find { it.category == TravelPassCategory.EmployeeCard }
                    }
                }
            }
}
