/*
 * Factory that ignores the requested class and always builds the view model through the assisted
 * factory with the captured state.
 */
package com.melsanor.travel_pass.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melsanor.travel_pass.SearchTravelPassState

class SearchTravelPassViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: SearchTravelPassViewModel.Factory,
    private val state: SearchTravelPassState,
) : ViewModelProvider.Factory {
    /**
     * Unchecked cast, so a mismatched requested class fails at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(state) as T
}
