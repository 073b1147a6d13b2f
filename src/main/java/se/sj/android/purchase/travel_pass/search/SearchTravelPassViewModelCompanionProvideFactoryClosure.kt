/*
 * Builds the view model from the captured assisted factory and state whenever a ViewModelProvider
 * asks, ignoring the requested class.
 */
package se.sj.android.purchase.travel_pass.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.sj.android.purchase.travel_pass.SearchTravelPassState

class SearchTravelPassViewModelCompanionProvideFactoryClosure(private val assistedFactory: SearchTravelPassViewModel.Factory, private val state: SearchTravelPassState) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = assistedFactory.create(state) as T
}
