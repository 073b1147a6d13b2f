/*
 * Fetches operator travel-info texts from the repository and exposes them as a StateFlow of
 * UiState produced by a Molecule composition. The composition runs on the Android UI dispatcher
 * under viewModelScope's Job. A Dagger assisted factory, wrapped for ViewModelProvider, builds
 * instances.
 */
package se.sj.android.purchase.resplus.travel_info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

import se.sj.androidfagus.rtdb.operator_travelinfo.OperatorTravelInfoItm
import se.sj.androidfagus.rtdb.operator_travelinfo.OperatorTravelInfoRepository

class TravelInfoViewModel @AssistedInject constructor(
    private val repository: OperatorTravelInfoRepository,
) : ViewModel() {
    /**
     * ContextClock mode needs a MonotonicFrameClock in the context, which AndroidUiDispatcher.Main
     * supplies; sharing viewModelScope's Job cancels the composition when the ViewModel is
     * cleared.
     */
    private val moleculeScope = CoroutineScope(
        viewModelScope.coroutineContext + AndroidUiDispatcher.Main,
    )

    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        // The first composition sees null, so the first emitted state is loading; once the fetch
        // assigns a non-null value, recomposition emits it with isLoading false.
        val itm = fetchTravelInfoAsState()
        UiState(travelInfo = itm, isLoading = itm == null)
    }

    @Composable
    private fun fetchTravelInfoAsState(): OperatorTravelInfoItm? =
        produceState<OperatorTravelInfoItm?>(null) { value = repository.getItmTexts() }.value

    data class UiState(
        val travelInfo: OperatorTravelInfoItm?,
        val isLoading: Boolean,
    ) {
        companion object {
            val Initial = UiState(travelInfo = null, isLoading = true)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(): TravelInfoViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create() as T
        }
    }
}
