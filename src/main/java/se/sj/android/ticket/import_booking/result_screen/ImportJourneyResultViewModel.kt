/*
 * Builds the result-screen state for an imported booking as a Molecule StateFlow. Active and used
 * journeys are collected from JourneyRepository, merged, filtered by booking number and ordered by
 * departure time. They are then paired with the travel pass found for the same booking number. The
 * companion factory hands the assisted booking number to the injected Factory, so
 * ViewModelProvider can create the view model.
 */
package se.sj.android.ticket.import_booking.result_screen

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.JourneyTicket
import se.sj.android.ticket.shared.travelpass.TravelPassRepository

class ImportJourneyResultViewModel @AssistedInject constructor(
  @Assisted bookingNumber: String,
  journeyRepository: JourneyRepository,
  travelPassRepository: TravelPassRepository,
) : ViewModel() {
  /**
   * Reusing viewModelScope's context cancels the molecule when the view model is cleared, and
   * AndroidUiDispatcher.Main provides the frame clock that ContextClock mode needs.
   */
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

  val uiState = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
    // Both lists start empty, so the first state has no journeys; each emission from either flow
    // recomposes and yields a new UiState.
    val activeJourneys by journeyRepository.activeJourneys.collectAsState(emptyList())
    val usedJourneys by journeyRepository.usedJourneys.collectAsState(emptyList())
    // Keeps the tickets whose booking number occurs in the requested booking number
    val journeys = (activeJourneys + usedJourneys).filter { it.bookingNumber in bookingNumber }.sortedBy { it.journey.departureDateTime }

    // This is a plain call made again on every recomposition; a null result leaves travelPass
    // null.
    val travelPass = travelPassRepository.getTravelPassByBookingNumber(bookingNumber)

    UiState(
      bookingNumber = bookingNumber,
      journeys = journeys,
      travelPass = travelPass,
    )
  }

  companion object {
    fun provideFactory(
      assistedFactory: Factory,
      bookingNumber: String,
    ): ViewModelProvider.Factory {
      return object : ViewModelProvider.Factory {
        /**
         * modelClass is never checked, so the cast assumes the caller asked for this view model.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          return assistedFactory.create(bookingNumber) as T
        }
      }
    }
  }

  @AssistedFactory
  interface Factory {
    fun create(bookingNumber: String): ImportJourneyResultViewModel
  }

  data class UiState(
    val bookingNumber: String,
    val journeys: List<JourneyTicket>,
    val travelPass: TravelPassInstance?,
  )
}
