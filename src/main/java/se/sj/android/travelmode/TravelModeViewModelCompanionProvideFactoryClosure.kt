/*
 * Supplies a ViewModelProvider.Factory that builds a TravelModeViewModel through the assisted
 * factory, passing along the journey identifier, possibly null, held since construction.
 */
package se.sj.android.travelmode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.sj.android.ticket.shared.repository.JourneyIdentifier

class TravelModeViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: TravelModeViewModel.Factory,
    private val selectedJourneyIdentifier: JourneyIdentifier?
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request gets the assisted factory's result, cast unchecked
     * to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        assistedFactory.create(selectedJourneyIdentifier) as T
}
