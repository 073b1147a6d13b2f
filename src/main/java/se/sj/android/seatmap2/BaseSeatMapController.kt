/*
 * Loads a seat map and keeps the passengers' chosen seats for it as Compose state, then sends only
 * the seats that changed back to the backend. fetchSeatMap stores the loaded state and places
 * passengers on seats that match the selected seat property. movePassengers edits the working seat
 * list, and the composable seatMapState merges that list into the loaded map. updateSeatMapSeats
 * sends only the entries that differ from the last fetched baseline, so a fetch must succeed
 * before any update.
 */
package se.sj.android.seatmap2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.sj.android.fagus.network.api.BffError
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapSeat
import se.sj.android.seatmap2.repository.SeatMapSeatProperty
import se.sj.android.seatmap2.repository.SeatMapState
import se.sj.android.seatmap2.repository.getCarriageNumber
import timber.log.Timber

/**
 * B is whatever updateSeats returns, and updateSeatMapSeats hands it back unchanged.
 */
abstract class BaseSeatMapController<B> {

    /**
     * Starts true so the UI shows loading before the first fetch has finished.
     */
    var isLoading by mutableStateOf(true)
    var exception: Exception? by mutableStateOf(null)

    private var seatMapInstanceId: String? by mutableStateOf(null)
    /**
     * The passenger seats from the last successful fetch, which updateSeatMapSeats compares
     * against to find changes.
     */
    private var originalPassengerSeats: List<SeatMapPassengerSeat> by mutableStateOf(listOf())

    protected var passengerSeats: List<SeatMapPassengerSeat> by mutableStateOf(listOf())
    protected var seatMapState: SeatMapState? by mutableStateOf(null)

    val selectedSeatMapSeatProperty: MutableState<SeatMapSeatProperty?> = mutableStateOf(null)

    suspend fun updateSeatMapSeats(bookingId: String, seatMapSearchId: String): B? {
        // Entries are compared by equality, so only new or changed passenger seats are sent. If
        // nothing changed, the method returns null and leaves isLoading untouched.
        val seatsToUpdate = passengerSeats.filter { it !in originalPassengerSeats }

        if (seatsToUpdate.isEmpty()) {
            return null
        }

        // The instance id is set only by a fetch that succeeded, so updating before that throws.
        val instanceId = seatMapInstanceId ?: throw NullPointerException("SeatMapInstanceId cannot be null")

        isLoading = true
        try {
            return updateSeats(bookingId, instanceId, seatsToUpdate)
        } catch (exception: NetworkException) {
            // Refresh the seat map when the backend reports error code 10016
            if ((exception.networkError as? BffError)?.let { bffError -> bffError.code == 10016 } == true) {
                try {
                    fetchSeatMap(bookingId, seatMapSearchId)
                } catch (_: Exception) {
                    throw UpdateSeatsException()
                }
                throw SeatTakenException()
            }
            // Other network failures surface as UpdateSeatsException.
            throw UpdateSeatsException()
        } catch (_: Exception) {
            throw UpdateSeatsException()
        } finally {
            isLoading = false
        }
    }

    abstract suspend fun getSeatMap(bookingId: String, seatMapSearchId: String, selectedSeatProperty: SeatMapSeatProperty?): SeatMapState
    abstract suspend fun updateSeats(bookingId: String, seatMapInstanceId: String, seats: List<SeatMapPassengerSeat>): B

    suspend fun fetchSeatMap(bookingId: String, seatMapSearchId: String) {
        try {
            isLoading = true

            val selectedSeatProperty = selectedSeatMapSeatProperty.value

            val state = getSeatMap(bookingId, seatMapSearchId, selectedSeatProperty)

            // The baseline is set before selectSeats runs. If selectSeats throws, the baseline is
            // already updated, seatMapState becomes null and the error is only logged.
            originalPassengerSeats = state.passengerSeats
            passengerSeats = selectSeats(state, passengerSeats, selectedSeatMapSeatProperty.value)
            seatMapInstanceId = state.instanceId
            seatMapState = state
        } catch (exception: Exception) {
            seatMapState = null
            Timber.e(exception)
        } finally {
            isLoading = false
        }
    }

    @Composable
    fun seatMapState(bookingId: String, seatMapSearchId: String): SeatMapState? {
        // Keyed on the selected property, so changing it cancels any running load and fetches
        // again with the new property.
        LaunchedEffect(selectedSeatMapSeatProperty.value) {
            withContext(
                Dispatchers.IO,
                BaseSeatMapControllerSeatMapStateClosure4x1x1(this@BaseSeatMapController, bookingId, seatMapSearchId)
            )
        }

        // Recomputed when either the loaded state or the local seat list changes, so moves show up
        // without a new fetch.
        return remember(seatMapState, passengerSeats) {
            seatMapState?.copy(
                passengerSeats = passengerSeats
            )
        }
    }

    /**
     * Keeps the passenger seats when no seat property is selected or every passenger seat already has it
     * (falling back to the seat map's passenger seats when there are none).
     * Otherwise the passengers are placed on the first selectable seats of the first carriage
     * that has enough selectable seats for all passengers.
     */
    @Throws(NotEnoughAvailableSeatsMatchingSeatPropertyException::class)
    private fun selectSeats(
        state: SeatMapState,
        passengerSeats: List<SeatMapPassengerSeat>,
        selectedSeatProperty: SeatMapSeatProperty?
    ): List<SeatMapPassengerSeat> {
        // all on an empty list is true, so with no passengers yet the seat map's own passenger
        // seats are used.
        if (selectedSeatProperty == null || passengerSeats.all { seat ->
                seat.seatProperties.contains(selectedSeatProperty)
            }) {
            return passengerSeats.takeIf { it.isNotEmpty() } ?: state.passengerSeats
        }

        val selectableSeats = state.carriages.map { carriage ->
            carriage.seats.filter { seat -> seat.isSelectable }
        }

        // Example: three passengers and carriages with 2 and 4 selectable seats pick the second
        // carriage, and the passengers get its first three selectable seats in list order.
        val carriageWithEnoughSeats = selectableSeats.firstOrNull { seats ->
            seats.size >= passengerSeats.count()
        } ?: throw NotEnoughAvailableSeatsMatchingSeatPropertyException()

        return passengerSeats.mapIndexed { index, passengerSeat ->
            passengerSeat.copy(seatId = carriageWithEnoughSeats[index].seatId)
        }
    }

    @Composable
    private fun selectedSeats() : List<SeatMapSeat> {
        val theSeatMapState = seatMapState ?: return emptyList()
        val seatIds     = remember(passengerSeats) { passengerSeats.map { seat -> seat.seatId } }
        return remember(theSeatMapState.carriages, seatIds) {
            // Only the carriage whose number comes from the first passenger's seat id is searched.
            // With no such carriage, the result is empty.
            val seats       = theSeatMapState.carriages.firstOrNull { it.carriageNumber == seatIds.first().getCarriageNumber() }?.seats
            seats?.filter { seat -> seat.seatId in seatIds } ?: emptyList()
        }
    }

    @Composable
    fun hasSelectedUncertainSeat() : Boolean {
        return selectedSeats().any { seat -> seat.isUncertain }
    }

    @Composable
    fun hasSelectedUnavailableSeat() : Boolean {
        return selectedSeats().any { seat -> !seat.isSelectable }
    }

    /**
     * Reading the state value here makes callers recompose when the selected property changes.
     */
    @Composable
    fun hasRequestedEasyAccess() : Boolean {
        return selectedSeatMapSeatProperty.value?.code == "EASY_ACCESS"
    }
    @Composable
    fun hasRequestedNoAnimals() : Boolean {
        return selectedSeatMapSeatProperty.value?.code == "WITHOUT_ANIMALS"
    }

    @Composable
    fun hasRequestedAnimalSeat() : Boolean {
        return selectedSeatMapSeatProperty.value?.code == "WITH_ANIMALS"
    }

    fun movePassengers(newSeats: Map<String, Pair<String, String>>) {
        // Passengers whose id is not a key keep their seat, and keys that match no passenger are
        // ignored. Assigning a new list is what notifies Compose observers.
        passengerSeats = passengerSeats.map { passengerSeat ->
            when(passengerSeat.passengerId in newSeats.keys) {
                true -> {
                    passengerSeat.copy(seatId = newSeats[passengerSeat.passengerId]!!)
                }
                else -> {
                    passengerSeat
                }
            }
        }
    }
}
