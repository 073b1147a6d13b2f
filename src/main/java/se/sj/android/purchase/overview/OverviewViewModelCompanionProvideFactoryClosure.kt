/*
 * Supplies a ViewModelProvider.Factory that builds an OverviewViewModel through its assisted
 * factory, bound to the given OverviewState.
 */
package se.sj.android.purchase.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.sj.android.purchase.overview.state.OverviewState

class OverviewViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: OverviewViewModel.Factory,
    private val state: OverviewState,
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and casts whatever the assisted factory builds to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = assistedFactory.create(state) as T
}
