// Written for this build: the view model that SeatMapActivity's route and the generated SeatMapViewModel_* classes use.
package se.sj.android.features.sjmg_seatmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapSeatProperty
import se.sj.android.ticket.shared.repository.JourneyRepository
import timber.log.Timber

/**
 * Loads the seat map in two steps. It first reads the seats this booking holds on the given
 * segment, then fetches the train's seat map for the date and location with those seats. Loading,
 * Success or Error is published on seatMapResult.
 */
@HiltViewModel(assistedFactory = SeatMapViewModel.Factory::class)
internal class SeatMapViewModel @AssistedInject constructor(
    @Assisted("bookingNumberOrId") private val bookingNumberOrId: String,
    @Assisted private val trainNumber: Int,
    @Assisted("departureDate") private val departureDate: String,
    @Assisted private val locationUicId: Long,
    @Assisted("segmentId") private val segmentId: String,
    private val seatMapRepository: SJMGSeatMapRepository,
    private val journeyRepository: JourneyRepository,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("bookingNumberOrId") bookingNumberOrId: String,
            trainNumber: Int,
            @Assisted("departureDate") departureDate: String,
            locationUicId: Long,
            @Assisted("segmentId") segmentId: String,
        ): SeatMapViewModel
    }

    private val _seatMapResult = MutableStateFlow<SeatMapResult>(SeatMapResult.Loading)
    val seatMapResult: StateFlow<SeatMapResult> = _seatMapResult.asStateFlow()

    init {
        fetchSeatMap()
    }

    /**
     * Each call resets the state to Loading and launches in viewModelScope, so the work is
     * cancelled when the view model is cleared. A failure while reading the seats gives
     * GenericError and stops there; a failure while fetching the map gives FetchFailed.
     */
    fun fetchSeatMap() {
        viewModelScope.launch {
            _seatMapResult.update { SeatMapResult.Loading }
            val passengerSeats = try {
                getPassengerSeats()
            } catch (e: Exception) {
                Timber.e(e)
                _seatMapResult.update { SeatMapResult.Error(SeatMapError.GenericError(e)) }
                return@launch
            }
            try {
                val seatMapState = seatMapRepository.getSeatMap(
                    trainNumber = trainNumber,
                    departureDate = departureDate,
                    locationUicId = locationUicId,
                    passengerSeats = passengerSeats,
                )
                _seatMapResult.update { SeatMapResult.Success(seatMapState) }
            } catch (e: Exception) {
                Timber.e(e)
                _seatMapResult.update { SeatMapResult.Error(SeatMapError.FetchFailed(e)) }
            }
        }
    }

    private suspend fun getPassengerSeats(): List<SeatMapPassengerSeat> {
        // Only the first value of the tickets flow is used, so later changes to the booking do not
        // update the seats.
        val tickets = journeyRepository.getTickets(bookingNumberOrId).first()
        // For example, two tickets that each hold one seat on this segment give two entries. A
        // ticket seat whose seat is null is dropped, and a seat on another segment is filtered
        // out.
        return tickets.flatMap { ticket ->
            ticket.journey.segments
                .filter { it.segmentIdentifier.segmentId == segmentId }
                .flatMap { segment ->
                    segment.seats.mapNotNull { ticketSeat ->
                        val seat = ticketSeat.seat ?: return@mapNotNull null
                        // name is looked up among the same ticket's passengers and is null when
                        // none has the seat's passengerId; seatId pairs the carriage with the seat
                        // number.
                        SeatMapPassengerSeat(
                            name = ticket.passengers.firstOrNull { it.id == ticketSeat.passengerId }?.fullName,
                            passengerId = ticketSeat.passengerId,
                            seatId = Pair(seat.carriage, seat.number),
                            carriageNumber = seat.carriage,
                            seatNumber = seat.number,
                            seatProperties = ticketSeat.seatProperties.map {
                                SeatMapSeatProperty(category = "", code = it.code, description = it.description)
                            },
                        )
                    }
                }
        }
    }
}
