package se.sj.android.features.sjmg_seatmap

import se.sj.android.seatmap2.repository.SeatMapCarriagesResponse
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapResponse

internal fun ApiSJMGSeatMapResponse.asSeatMapResponse(
    passengerSeats: List<SeatMapPassengerSeat>,
): SeatMapResponse {
    // The identifier strings are left empty, and doors, squares and rest seats stay empty lists,
    // since the response carries none of them.
    return SeatMapResponse(
        onlyBookedCarriageOrBookingId = "",
        urnCode = "",
        carriages = carriages.map { carriage ->
            SeatMapCarriagesResponse(
                orientation = carriage.carriageId.toString(),
                code = carriage.seatmapTemplateId,
                facingForward = isReversed,
                doors = emptyList(),
                squares = emptyList(),
            )
        },
        bookedSeats = passengerSeats,
        restSeats = emptyList(),
        availableSeats = passengerSeats.groupBy { it.carriageNumber }
            .mapValues { (_, availableSeats) ->
                availableSeats.map { it.seatNumber }
            },
    )
}
