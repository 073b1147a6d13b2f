package se.sj.android.purchase.confirmation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.confirmation.state.ConfirmationState
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.OldPreferences

/**
 * Shows the booking that checkout stored in the purchase state. The confirmation is only reached
 * after a successful booking, so the booking is there when this is created.
 */
@HiltViewModel
internal class ConfirmationViewModel @Inject constructor(
    state: ConfirmationState,
    private val preferences: OldPreferences,
    private val journeyRepository: JourneyRepository,
) : ViewModel() {

    data class UiState(
        val booking: Booking,
    )

    private val _uiState = MutableStateFlow(UiState(booking = state.booking))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Follows the trains of the active journeys, the new one included, for traffic information.
     */
    suspend fun updateTrafficInfoSubscriptions() {
        journeyRepository.updateTrainSubscriptions()
    }

    fun updateLastPurchaseDate() {
        preferences.setLastPurchase(Instant.now().toEpochMilli())
    }
}
