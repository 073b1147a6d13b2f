/*
 * Runs a Molecule composition that builds the details screen's UiState and exposes it as a
 * StateFlow. The pass is chosen by the travelPassNumber navigation argument from the repository's
 * active and expired lists. A locally held activated pass takes priority over that lookup whenever
 * it is set.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

class TravelPassDetailsViewModel @Inject constructor(
    private val travelPassRepository: TravelPassRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * AndroidUiDispatcher.Main supplies the frame clock that RecompositionMode.ContextClock needs.
     * The viewModelScope context ties the composition's lifetime to the ViewModel.
     */
    private val moleculeScope =
        CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    private val isLoading = MutableStateFlow(false)
    /**
     * Throws IllegalStateException at construction if the saved state has no travelPassNumber.
     */
    private val travelPassNumber: String = checkNotNull(savedStateHandle["travelPassNumber"])
    private val activatedTravelPass = MutableStateFlow<TravelPass?>(null)

    @Composable
    private fun travelPass(): TravelPass? {
        val activeTravelPasses by travelPassRepository.activeTravelPasses
            .collectAsState(emptyList())
        val expiredTravelPasses by travelPassRepository.expiredTravelPasses
            .collectAsState(emptyList())

        // Active passes come first, so an active entry wins if a card number appears in both
        // lists. Until the flows emit, both lists are empty and the result is null.
        return (activeTravelPasses + expiredTravelPasses)
            .find { it.cardNumber == travelPassNumber }
    }

    /**
     * Each change in the loading flag, the activated pass or either repository list recomposes
     * this block and emits a new UiState.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) {
        UiState(
            isLoading = isLoading.collectAsState().value,
            travelPass = activatedTravelPass.collectAsState().value ?: travelPass()
        )
    }
}
