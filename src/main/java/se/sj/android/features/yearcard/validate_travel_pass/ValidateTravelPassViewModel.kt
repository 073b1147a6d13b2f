/*
 * Publishes the UI state for one travel pass, picked by the id given to the assisted factory. A
 * Molecule composition collects the repository's flow for that id and rebuilds UiState on each
 * emission, so uiState always reflects the latest value.
 */
package se.sj.android.features.yearcard.validate_travel_pass

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

class ValidateTravelPassViewModel @AssistedInject constructor(
    @Assisted val travelPassId: String,
    private val travelPassRepository: TravelPassRepository,
) : ViewModel() {

    /**
     * ContextClock mode needs a frame clock in the context, which AndroidUiDispatcher.Main
     * supplies. Using viewModelScope's context ends the composition when the ViewModel is cleared.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    @Composable
    private fun travelPass(travelPassId: String): TravelPassInstance? {
        // Yields null until the flow first emits, so UiState.travelPass is null while the pass is
        // loading.
        return travelPassRepository.getTravelPassByIdAsFlow(travelPassId).collectAsState(null).value
    }

    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        UiState(
            travelPass = travelPass(travelPassId),
        )
    }

    @AssistedFactory
    interface Factory {
        fun create(travelPassId: String): ValidateTravelPassViewModel
    }

    data class UiState(
        val travelPass: TravelPassInstance?,
    )
}
