/*
 * Holds the data a seat map screen works from for one booking and builds a sample state for
 * previews. preview turns each debugTrain entry into an API carriage with 60 seats and converts it
 * to a SeatMapCarriagesResponse. loadSeats then lays out its seats, the result is wrapped in a
 * SeatMapCarriage, and the finished list goes through addEngines. Entries whose type CarriageType
 * does not recognise are dropped on the way, so the train can have fewer carriages than the list
 * has entries.
 */
package se.sj.android.seatmap2.repository

import android.content.res.Resources
import se.sj.android.fagus.api.booking.ApiSeatMapCarriage
import se.sj.android.fagus.api.booking.ApiSeatMapSeat
import se.sj.android.seatmap2.CarriageType

/**
 * selectedSeatProperty is null when no property is chosen, and the preview state always starts
 * that way.
 */
data class SeatMapState(
    val bookingId: String,
    val instanceId: String,
    val carriages: List<SeatMapCarriage>,
    val passengerSeats: List<SeatMapPassengerSeat>,
    val seatProperties: List<SeatMapSeatProperty>,
    val selectedSeatProperty: SeatMapSeatProperty?,
) {
    companion object {

        /**
         * Each string is looked up with CarriageType.fromLittera; one that returns null leaves
         * that carriage out of the preview train.
         */
        private val debugTrain =
            listOf(
                "UA2-rod",
                "URB2-rod",
                "UB2-rod",
                "UB2-djur-rod",
                "UB2X-rod"
            )

        /**
         * passengerSeats defaults to four sample passengers and is stored unchanged. resources is
         * needed only because loadSeats takes it.
         */
        fun preview(
            passengerSeats: List<SeatMapPassengerSeat> = listOf(
                SeatMapPassengerSeat("Karin Lund", "passenger_1", "1" to "30", "6", "12", listOf()),
                SeatMapPassengerSeat("Per Holm", "passenger_2", "1" to "29", "6", "13", listOf()),
                SeatMapPassengerSeat("Nils Ek", "passenger_3", "1" to "14", "6", "14", listOf()),
                SeatMapPassengerSeat("Maja Ek", "passenger_4", "1" to "13", "6", "15", listOf()),
            ),
            resources: Resources
        ): SeatMapState {
            // Numbers come from list position plus one, so the first entry, "UA2-rod", becomes
            // carriage "1" and the fifth becomes "5". Every carriage gets seats numbered "1" to
            // "60".
            val carriages =
                debugTrain.mapIndexed { index, type ->
                    ApiSeatMapCarriage(
                        (index + 1).toString(),
                        (index + 1).toString(),
                        null,
                        type,
                        false,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        index,
                        false,
                        false,
                        listOf(),
                        (1..60).map { seat ->
                            ApiSeatMapSeat(
                                false,
                                false,
                                seat.toString(),
                                index.toString(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                            )
                        },
                    )
                }.mapNotNull { apiCarriage ->
                    val carriageType = CarriageType.fromLittera(apiCarriage.petraType) ?: return@mapNotNull null
                    // Copies the API carriage into the repository model. Properties that
                    // asSeatProperty cannot convert are skipped, and a null property list becomes
                    // an empty one.
                    val response = SeatMapCarriagesResponse(
                        apiCarriage.carriageNumber,
                        apiCarriage.petraType,
                        apiCarriage.reversed,
                        apiCarriage.seats.map { seat ->
                            RemoteSeatMapSeat(
                                seat.blocked,
                                seat.reversed,
                                seat.seatNumber,
                                seat.carriageSeatProperties?.mapNotNull { it.asSeatProperty() } ?: listOf(),
                            )
                        },
                        apiCarriage.carriageComforts,
                    )
                    // Only "1" to "30" are passed as the extra seat-number list, while the
                    // carriage has 60 seats.
                    val seats = loadSeats(
                        response,
                        listOf(),
                        carriageType,
                        (1..30).map { it.toString() },
                        resources
                    )
                    // The first argument is false for every preview carriage.
                    SeatMapCarriage(
                        false,
                        carriageType,
                        apiCarriage.carriageNumber,
                        seats,
                        apiCarriage.carriageComforts,
                    )
                }.addEngines()

            // The first field is left empty for every sample property.
            val seatProperties = listOf(
                SeatMapSeatProperty("", "EASY_ACCESS", "Lättåtkomlig plats"),
                SeatMapSeatProperty("", "SOLO", "Singelplats"),
                SeatMapSeatProperty("", "TABLE", "Bord"),
                SeatMapSeatProperty("", "WITHOUT_ANIMALS", "Djurfritt")
            )

            // Booking id and instance id are both the fixed "1234".
            return SeatMapState("1234", "1234", carriages, passengerSeats, seatProperties, null)
        }
    }
}
