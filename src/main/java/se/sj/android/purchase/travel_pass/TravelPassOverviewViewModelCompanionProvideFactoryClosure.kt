/*
 * ViewModel factory bound to one overview state, building TravelPassOverviewViewModel through its
 * assisted factory with that state.
 */
package se.sj.android.purchase.travel_pass

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TravelPassOverviewViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: TravelPassOverviewViewModel.Factory,
    private val state: PurchaseTravelPassOverviewState
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(state) as T
    }
}
