/*
 * Exposes the stored travel pass for one id as a state flow for the result screen. A molecule
 * composition collects the repository flow and rebuilds the UI state on each emission, and an
 * assisted factory supplies the id at creation.
 */
package se.sj.android.download_travel_pass.result_screen

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import se.sj.andorid.ticket.shared.repository.TravelPassRepository
import se.sj.android.fagus.model.shared.TravelPassInstance

class DownloadTravelPassResultViewModel @AssistedInject constructor(
  @Assisted travelPassId: String,
  repository: TravelPassRepository,
) : ViewModel() {

  private val moleculeScope = CoroutineScope(
    context = viewModelScope.coroutineContext + AndroidUiDispatcher.Main
  )

  /**
   * This runs on the view model scope with the Android UI dispatcher added, which supplies the
   * frame clock that ContextClock mode needs, and it stops when the view model is cleared.
   */
  val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
    // Because the initial value is null, travelPass stays null until the repository first emits.
    val storedTravelPass = repository.getStoredTravelPass(travelPassId).collectAsState(initial = null)

    UiState(travelPass = storedTravelPass.value)
  }

  data class UiState(val travelPass: TravelPassInstance?)

  @AssistedFactory
  interface Factory {
    fun create(travelPassId: String): DownloadTravelPassResultViewModel
  }

  companion object {
    fun provideFactory(
      assistedFactory: Factory,
      travelPassId: String,
    ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(travelPassId) as T
      }
    }
  }
}
