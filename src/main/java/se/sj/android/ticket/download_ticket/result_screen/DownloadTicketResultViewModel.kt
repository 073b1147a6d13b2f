/*
 * Exposes the booking number and the tickets the repository reports for it as a StateFlow. A
 * Molecule composition in the view model's scope collects the repository flow, starting from an
 * empty list. Each time that flow delivers, it emits a new UiState. The assisted factory takes the
 * booking number at creation, and provideFactory wraps it so a ViewModelProvider can build the
 * view model.
 */
package se.sj.android.ticket.download_ticket.result_screen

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
import kotlinx.coroutines.flow.StateFlow

import se.sj.andorid.ticket.shared.repository.Ticket
import se.sj.andorid.ticket.shared.repository.TicketRepository

class DownloadTicketResultViewModel @AssistedInject constructor(
  @Assisted bookingNumber: String,
  repository: TicketRepository
): ViewModel() {

  /**
   * ContextClock mode drives recomposition from the frame clock in the coroutine context, which
   * AndroidUiDispatcher.Main supplies; without it the molecule has no clock.
   */
  private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
  val uiState : StateFlow<UiState> =
    moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {

      val tickets by repository.ticketsForBookingNumber(bookingNumber)
        .collectAsState(emptyList())

      UiState(bookingNumber, tickets)
    }

  data class UiState(
    val bookingNumber: String,
    val tickets: List<Ticket>
  )

  @AssistedFactory
  interface Factory {
    fun create(bookingNumber: String): DownloadTicketResultViewModel
  }

  companion object {
    fun provideFactory(
      assistedFactory: Factory,
      bookingNumber: String
    ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(bookingNumber) as T
      }
    }
  }

}
