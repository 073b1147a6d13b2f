/*
 * Exposes one remark, picked by an id given at creation, as a StateFlow of UiState. A Molecule
 * composition calls remark(), which starts as Loading and, after the repository lookup, becomes
 * Success or NotFound; each change recomposes and emits a new UiState.
 */
package se.sj.android.features.remarks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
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
import se.sj.android.sjmg.model.Remark

class RemarkDetailsViewModel
@AssistedInject
constructor(
    private val remarksRepository: RemarksRepository,
    @Assisted private val remarkId: String,
) : ViewModel() {
    // ContextClock mode needs a frame clock in the context, which AndroidUiDispatcher.Main
    // supplies; the view model's job still cancels the composition when the view model is cleared.
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
    val uiState: StateFlow<UiState> =
        moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) { UiState(remark()) }

    @AssistedFactory
    interface Factory {
        fun create(remarkId: String): RemarkDetailsViewModel
    }

    data class UiState(val remarkState: RemarkState)

    sealed class RemarkState {
        data object Loading : RemarkState()

        data class Success(val remark: Remark) : RemarkState()

        data object NotFound : RemarkState()
    }

    @Composable
    fun remark(): RemarkState {
        return produceState<RemarkState>(RemarkState.Loading) {
                val remark = remarksRepository.getRemark(remarkId)
                // A null result from the repository yields NotFound.
                value = remark?.let { RemarkState.Success(it) } ?: RemarkState.NotFound
            }
            .value
    }
}
