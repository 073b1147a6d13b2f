/*
 * Turns a train departure and the passengers' own seats into a SeatMapState. The API call supplies
 * the carriages, the local mapping merges in the passenger seats, and the base repository builds
 * the final state using the application context.
 */
package se.sj.android.features.sjmg_seatmap

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import se.sj.android.seatmap2.repository.BaseSeatMapRepository
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapState

internal class SJMGSeatMapRepository @Inject constructor(
    private val api: SJMGSeatMapApi,
    @ApplicationContext private val context: Context,
) : BaseSeatMapRepository() {
    suspend fun getSeatMap(
        trainNumber: Int,
        departureDate: String,
        locationUicId: Long,
        passengerSeats: List<SeatMapPassengerSeat>,
    ): SeatMapState {
        val response = api.getSeatMap(
            trainNumber = trainNumber,
            departureDate = departureDate,
            locationUicId = locationUicId,
        )

        // Only passengerSeats decide which seats can be selected, because the mapping derives the
        // selectable seats from them alone.
        val seatMap = response.asSeatMapResponse(passengerSeats)

        return createSeatMapState(
            context = context,
            seatMapResult = seatMap,
            selectedSeatProperty = null,
        )
    }
}
