/*
 * Builds the result-screen state for an imported travel pass as a Molecule StateFlow. Active and
 * expired passes are collected from TravelPassRepository and searched for the one whose card
 * number equals the requested number. The companion factory routes that number through assisted
 * injection, so ViewModelProvider can create the view model.
 */
package se.sj.android.ticket.import_booking.result_screen

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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

import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

class ImportTravelPassResultViewModel @AssistedInject constructor(
  @Assisted travelPassNumber: String,
  repository: TravelPassRepository,
) : ViewModel() {
  /**
   * The scope is tied to viewModelScope for cancellation, and the Compose UI dispatcher supplies
   * the frame clock that ContextClock recomposition reads.
   */
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

  val uiState = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
    val active by repository.activeTravelPasses.collectAsState(emptyList())
    val expired by repository.expiredTravelPasses.collectAsState(emptyList())
    // Active passes come first, so an active entry wins if a card number appears in both lists;
    // the result stays null while both lists are still empty.
    val pass = (active + expired).firstOrNull { it.cardNumber == travelPassNumber }

    ImportTravelPassResultViewModel.UiState(
      travelPass = pass,
    )
  }

  companion object {
    fun provideFactory(
      assistedFactory: Factory,
      travelPassNumber: String,
    ): ViewModelProvider.Factory {
      return object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          // modelClass is ignored, so this factory yields only this view model type.
          @Suppress("UNCHECKED_CAST")
          return assistedFactory.create(travelPassNumber = travelPassNumber) as T
        }
      }
    }
  }

  @AssistedFactory
  interface Factory {
    fun create(travelPassNumber: String): ImportTravelPassResultViewModel
  }

  data class UiState(
    val travelPass: TravelPass?,
  )
}
