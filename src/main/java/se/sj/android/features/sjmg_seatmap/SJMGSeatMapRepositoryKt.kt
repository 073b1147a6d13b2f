/*
 * Adapts the seat map API response to the shared SeatMapResponse model. Each carriage keeps only
 * its id and template id, every carriage gets the same response-wide reversed flag, and the
 * selectable seats are exactly the passengers' own seats.
 */
package se.sj.android.features.sjmg_seatmap

import se.sj.android.seatmap2.repository.SeatMapCarriagesResponse
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapResponse

internal fun ApiSJMGSeatMapResponse.asSeatMapResponse(
    passengerSeats: List<SeatMapPassengerSeat>,
): SeatMapResponse {
    return SeatMapResponse(
        bookingId = "",
        seatMapInstanceId = "",
        carriages = carriages.map { carriage ->
            SeatMapCarriagesResponse(
                carriageNumber = carriage.carriageId.toString(),
                petraType = carriage.seatmapTemplateId,
                reversed = isReversed,
                remoteSeats = emptyList(),
                carriageComforts = emptyList(),
            )
        },
        passengerSeats = passengerSeats,
        seatProperties = emptyList(),
        seatsPossibleToSelect = passengerSeats.groupBy { it.carriageNumber }
            .mapValues { (_, availableSeats) ->
                availableSeats.map { it.seatNumber }
            },
    )
}
