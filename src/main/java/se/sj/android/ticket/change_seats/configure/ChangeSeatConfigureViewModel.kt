/*
 * Fetches the booking for the booking token and exposes it to the seat-change configuration
 * screen, together with a revert action. Calling onRevertBooking stores the current time, which
 * restarts the producer. The restarted producer reverts the provisional booking instead of
 * fetching it. The revert needs the booking id saved by an earlier successful fetch. Every loaded
 * booking passes through asBookingState, so only a CONFIRMED booking becomes Success.
 */
package se.sj.android.ticket.change_seats.configure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.savedstate.SavedStateRegistry
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Instant
import java.util.concurrent.CancellationException
import se.sj.android.fagus.common.molecule.MoleculeViewModel
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.ticket.change_seats.ChangeSeatsRepository
import se.sj.android.fagus.model.booking.BookingStatus

class ChangeSeatConfigureViewModel @AssistedInject constructor(
    @Assisted("journeyId") private val journeyId: String,
    @Assisted("bookingToken") private val bookingToken: String,
    @Assisted savedStateRegistry: SavedStateRegistry,
    private val repository: ChangeSeatsRepository,
) : MoleculeViewModel<ChangeSeatConfigureViewModel.UiState>(savedStateRegistry) {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("bookingToken") bookingToken: String,
            @Assisted("journeyId") journeyId: String,
            savedStateRegistry: SavedStateRegistry,
        ): ChangeSeatConfigureViewModel
    }

    @Composable
    override fun uiState(): UiState {
        // Each new timestamp is a new key for produceState, so every revert tap runs the producer
        // again.
        var revertBookingAt by remember { mutableStateOf<Instant?>(null) }
        val bookingState by produceBookingAsState(revertBookingAt)
        return UiState(
            bookingState = bookingState,
            onRevertBooking = { revertBookingAt = Instant.now() },
        )
    }

    @Composable
    private fun produceBookingAsState(revertedTimestamp: Instant?): State<BookingState> {
        // Remembered outside the producer so the id saved by the fetch is still there for a later
        // revert run.
        val bookingIdState = remember { mutableStateOf<String?>(null) }
        // The state object is kept when the key changes. FetchBooking is only its value before the
        // first run.
        return produceState<BookingState>(BookingState.Loading.FetchBooking, revertedTimestamp) {
            try {
                // The timestamp starts null and is only ever set to a time, so only the first run
                // fetches and every later run reverts.
                if (revertedTimestamp != null) {
                    value = BookingState.Loading.RevertBooking
                    // Reverting needs the id of a booking that was fetched before
                    value = bookingIdState.value?.let { bookingId ->
                        repository.revertProvisionalBooking(
                            bookingId = bookingId,
                            journeyId = journeyId,
                            bookingToken = bookingToken,
                        ).asBookingState()
                    } ?: BookingState.Error.Generic(NullPointerException())
                } else {
                    value = BookingState.Loading.FetchBooking
                    val booking = repository.getBooking(bookingToken)
                    // Saved before the status check, so a CHANGED or otherwise unconfirmed booking
                    // can still be reverted.
                    bookingIdState.value = booking.bookingId
                    value = booking.asBookingState()
                }
            } catch (exception: Exception) {
                // Cancellation from a key change or from leaving composition is rethrown instead
                // of being shown as an error.
                if (exception is CancellationException) throw exception
                value = BookingState.Error.Generic(exception)
            }
        }
    }

    data class UiState(
        val bookingState: BookingState,
        val onRevertBooking: () -> Unit,
    )

    sealed class BookingState {
        sealed class Loading : BookingState() {
            data object FetchBooking : Loading()
            data object RevertBooking : Loading()
        }

        sealed class Error : BookingState() {
            data object AlreadyInChangedState : Error()
            data object IllegalBookingStatus : Error()
            data class Generic(val e: Exception) : Error()
        }

        data class Success(val booking: Booking) : BookingState()
    }
}

/**
 * CHANGED is checked first and gives AlreadyInChangedState. Any other status except CONFIRMED
 * gives IllegalBookingStatus.
 */
private fun Booking.asBookingState(): ChangeSeatConfigureViewModel.BookingState {
    return when {
        bookingStatus == BookingStatus.CHANGED ->
            ChangeSeatConfigureViewModel.BookingState.Error.AlreadyInChangedState
        bookingStatus != BookingStatus.CONFIRMED ->
            ChangeSeatConfigureViewModel.BookingState.Error.IllegalBookingStatus
        else -> ChangeSeatConfigureViewModel.BookingState.Success(this)
    }
}
