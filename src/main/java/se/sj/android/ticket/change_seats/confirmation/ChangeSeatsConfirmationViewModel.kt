/*
 * Builds the confirmation UI state from the shared PickSegmentState. uiState flattens every
 * journey's segments into one list and picks the segment whose serviceIdentifier matches the one
 * given at creation. Factory.create supplies that identifier and the SavedStateRegistry, and the
 * graph injects PickSegmentState.
 */
package se.sj.android.ticket.change_seats.confirmation

import androidx.compose.runtime.Composable
import androidx.savedstate.SavedStateRegistry
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import se.sj.android.fagus.common.molecule.MoleculeViewModel
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.ticket.change_seats.PickSegmentState

class ChangeSeatsConfirmationViewModel
    @AssistedInject
    constructor(
        @Assisted val serviceIdentifier: String,
        private val state: PickSegmentState,
        @Assisted savedStateRegistry: SavedStateRegistry,
    ) : MoleculeViewModel<ChangeSeatsConfirmationViewModel.UiState>(savedStateRegistry) {
        data class UiState(val segment: Segment, val passengers: List<Passenger>, val email: String?)

        @Composable
        override fun uiState(): UiState {
            val booking = state.booking
            val journeys = booking.journeys.map(Journey::segments).flatten()
            /**
             * If no segment in the booking has this serviceIdentifier, !! throws a
             * NullPointerException. If several segments match, the first one wins.
             */
            val segment = journeys.firstOrNull { segment -> segment.serviceIdentifier == serviceIdentifier }!!

            /**
             * The email is null when the booking has no customer.
             */
            return UiState(segment, booking.passengers, booking.customer?.email)
        }

        @AssistedFactory
        interface Factory {
            fun create(
                savedStateRegistry: SavedStateRegistry,
                serviceIdentifier: String,
            ): ChangeSeatsConfirmationViewModel
        }
    }
