/*
 * Exposes remarks screen state as a StateFlow built by a Molecule composition in the view model's
 * scope; it starts as Loading, calls getRemarks once, then settles on Success or NotFound.
 */
package se.sj.android.features.remarks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import se.sj.android.sjmg.model.Remark

abstract class BaseRemarksViewModel : ViewModel() {
  /**
   * AndroidUiDispatcher.Main provides the frame clock that ContextClock mode needs, and the view
   * model context cancels the composition when the view model is cleared.
   */
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

  val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(RecompositionMode.ContextClock) { UiState(remarks()) }

  @Composable
  fun remarks(): RemarksState = produceState<RemarksState>(RemarksState.Loading) {
    // Only null maps to NotFound; an empty list becomes Success with no remarks.
    value = getRemarks()?.let { RemarksState.Success(it) } ?: RemarksState.NotFound
  }.value

  /** Returns null if no remarks were found. */
  abstract suspend fun getRemarks(): List<Remark>?

  data class UiState(val remarksState: RemarksState)

  sealed class RemarksState {
    data object Loading : RemarksState()
    data object NotFound : RemarksState()
    data class Success(val remarks: List<Remark>) : RemarksState()
  }
}
