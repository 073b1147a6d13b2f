/*
 * Exposes, for one journey, a state flow that pairs the journey's segment tickets with the index
 * of the segment to start on. Molecule runs a composable body that re-evaluates whenever the
 * repository's ticket flow emits. The start index is measured against a timestamp fixed once at
 * construction, so every recomposition agrees on it. Instances come from the assisted factory,
 * which provideFactory wraps.
 */
package se.sj.android.ticket.validate_ticket.validate_screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.time.ZonedDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.SegmentTicket
import se.sj.android.ticket.shared.repository.TrafficInfoAdjustedSegment

/**
 * The journey identifier is supplied per instance through the assisted factory, while the
 * repository is injected.
 */
class ValidateTicketViewModel @AssistedInject constructor(
    @Assisted private val journeyIdentifier: JourneyIdentifier,
    private val journeyRepository: JourneyRepository,
) : ViewModel() {
    // Register the time of creation of this ViewModel,
    // so we don't get a new currentSegmentIndex each time uiState is resolved
    private val now = ZonedDateTime.now()

    @AssistedFactory
    interface Factory {
        fun create(journeyIdentifier: JourneyIdentifier): ValidateTicketViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            journeyIdentifier: JourneyIdentifier,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The cast is unchecked because this factory ignores modelClass and always builds
                // a ValidateTicketViewModel.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(journeyIdentifier) as T
                }
            }
    }

    data class UiState(
        val tickets: Map<TrafficInfoAdjustedSegment, List<SegmentTicket>>,
        val currentSegmentIndex: Int?,
    )

    /**
     * The map is empty until the repository flow first emits, so the first state has no segments
     * and index -1.
     */
    @Composable
    private fun getTickets(): Map<TrafficInfoAdjustedSegment, List<SegmentTicket>> =
        journeyRepository.getSegmentTickets(journeyIdentifier).collectAsState(emptyMap()).value

    @Composable
    private fun getSegments(): List<TrafficInfoAdjustedSegment> {
        val tickets = getTickets()
        // Segments are ordered by scheduled arrival, but the index below comes from sorted actual
        // arrival times.
        return tickets.keys.toList().sortedBy { it.arrival.time.scheduledTime }
    }

    @Composable
    private fun getInitialSegmentIndex(): Int {
        // With no segments the result is -1, and with one segment it is 0, without looking at the
        // clock.
        when {
            getSegments().isEmpty() -> return -1
            getSegments().size == 1 -> return 0
        }

        // The last index once every arrival has passed, otherwise the first arrival still ahead
        val times = getSegments().map { it.arrival.time.actualTime }.sorted()
        return times.mapIndexed { index, zonedDateTime -> index to zonedDateTime }
            .let {
                // If now equals the last time exactly, neither branch matches, so first throws and
                // the catch returns -1. For example, with times 10:00 and 12:00 and now at 11:00,
                // the result is index 1.
                try {
                    val (lastSegmentIndex, lastSegmentTime) = it.last()
                    if (now.isAfter(lastSegmentTime)) lastSegmentIndex
                    else it.first { (_, time) -> now.isBefore(time) }.first
                } catch (e: Exception) {
                    -1
                }
            }
    }

    /**
     * ContextClock mode needs a frame clock in the context, which AndroidUiDispatcher.Main
     * supplies. Sharing viewModelScope's job means composition stops when the ViewModel is
     * cleared.
     */
    private val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        UiState(
            getTickets(),
            getInitialSegmentIndex(),
        )
    }
}
