/*
 * Builds the pick-segment screen state for one journey. It looks the journey up by journeyId in
 * the shared booking held by PickSegmentState, fetches seat options for that journey's seat token
 * from the repository, and pairs each segment with its matching seat options or null. uiState
 * wraps the produced value in UiState, which starts as Loading and is then replaced once by
 * Success or NotFound.
 */
package se.sj.android.ticket.change_seats.pick_segment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.savedstate.SavedStateRegistry

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlin.Pair

import se.sj.android.fagus.common.molecule.MoleculeViewModel
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.purchase.pick_seat.model.SeatOptions
import se.sj.android.ticket.change_seats.ChangeSeatsFeatureFlags
import se.sj.android.ticket.change_seats.ChangeSeatsRepository
import se.sj.android.ticket.change_seats.PickSegmentState

internal class ChangeSeatsPickSegmentViewModel @AssistedInject constructor(
    @Assisted val journeyId: String,
    private val repository: ChangeSeatsRepository,
    private val state: PickSegmentState,
    private val changeSeatsFeatureFlags: ChangeSeatsFeatureFlags,
    @Assisted savedStateRegistry: SavedStateRegistry,
) : MoleculeViewModel<ChangeSeatsPickSegmentViewModel.UiState>(savedStateRegistry) {

    data class UiState(val segmentsResult: SegmentsResult)

    sealed class SegmentsResult {
        data object Loading : SegmentsResult()
        data object NotFound : SegmentsResult()
        data class Success(val segments: List<Pair<Segment, SeatOptions?>>, val seatTokenId: String) : SegmentsResult()
    }

    @Composable
    private fun produceSegmentsAsState(): State<SegmentsResult> =
        produceState<SegmentsResult>(SegmentsResult.Loading) {
            // A journeyId missing from the booking ends in NotFound without any repository call.
            val journey = state.booking.journeys.firstOrNull { it.journeyId == journeyId }
            if (journey == null) {
                value = SegmentsResult.NotFound
                return@produceState
            }
            // Any exception from the fetch also maps to NotFound, so a missing journey and a
            // failed request look the same to the screen.
            value = try {
                val seatOptions = repository.getSeatOptions(journey.seatTokenId)
                SegmentsResult.Success(
                    segments = journey.segments.associateWith { segment ->
                        if (changeSeatsFeatureFlags.isChangeSeatsWithoutSeatMapFeatureFlagEnabled && journey.passengers.size == 1) {
                            seatOptions.firstOrNull { it.serviceIdentifier == segment.serviceIdentifier }
                        } else if (segment.seatMapAvailable) {
                            seatOptions.firstOrNull { it.serviceIdentifier == segment.serviceIdentifier }
                        } else null
                    }.toList(),
                    seatTokenId = journey.seatTokenId,
                )
            } catch (e: Exception) {
                SegmentsResult.NotFound
            }
        }


    @Composable
    override fun uiState(): UiState {
        // produceState has no keys here, so the lookup and fetch run once when this enters
        // composition and are not repeated on recomposition.
        val segmentsState = produceSegmentsAsState()
        return UiState(
            segmentsResult = segmentsState.value,
        )
    }

    @AssistedFactory
    interface Factory {
        fun create(journeyId: String, savedStateRegistry: SavedStateRegistry): ChangeSeatsPickSegmentViewModel
    }
}
