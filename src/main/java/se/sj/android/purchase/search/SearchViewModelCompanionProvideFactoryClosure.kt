/*
 * Builds the search view model for a ViewModelProvider by passing the captured state, date, travel
 * pass, station ids and campaign code to the assisted factory.
 */
package se.sj.android.purchase.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.LocalDate
import se.sj.android.purchase.search.state.SearchState

@Suppress("UNCHECKED_CAST")
class SearchViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: SearchViewModel.Factory,
    private val state: SearchState,
    private val searchDate: LocalDate,
    private val travelPassId: String?,
    private val originId: String?,
    private val destinationId: String?,
    private val campaignCode: String?,
): ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the cast to T is unchecked, so callers must request a type the
     * factory's result can be assigned to.
     */
    override fun<T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(state, searchDate, travelPassId, originId, destinationId, campaignCode) as T
    }
}
