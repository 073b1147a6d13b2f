package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json

data class WsisData(
    // The range-to-door positions are defined per carriage-type, and identified by the carriage 'littera'.
    @Json(name = "seatNumberToDoorPositionMap") val carriages: ImmutableList<WsisCarriageData>,
) {

    /**
     * Gives out the *OFFSET* (zero-based) index of the door whose seat range contains the seat number.
     * Returns null for an unknown carriageLittera and -1 for a seatNumber outside all ranges.
     */
    fun zeroBasedIndexOfClosestDoorToSeatOrNull(seatNumber: Int, carriageLittera: String): Int? {
        // Only the first carriage with a matching littera is searched; a seat in two overlapping
        // ranges gets the earlier index, e.g. ranges 1–10 and 5–20 give seat 7 index 0.
        return carriages
            .firstOrNull { it.carriageLittera == carriageLittera }
            ?.let { carriageTypeData ->
                carriageTypeData
                    .seatRangeDoorPositions
                    .indexOfFirst { rangeDescription ->
                        seatNumber <= rangeDescription.range.toSeatNumberInclusive &&
                                rangeDescription.range.fromSeatNumberInclusive <= seatNumber
                    }
            }
    }

    /**
     * The door index doubles as the index into the seat ranges, so it pairs with the value from
     * zeroBasedIndexOfClosestDoorToSeatOrNull; -1, an out-of-range index or an unknown littera
     * yields null.
     */
    fun offsetInMetersFromLeftForDoorOrNull(zeroBasedDoorIndex: Int, carriageLittera: String): Double? {
        return carriages
            .firstOrNull { it.carriageLittera == carriageLittera }
            ?.let { carriageTypeData ->
                carriageTypeData
                    .seatRangeDoorPositions
                    .getOrNull(zeroBasedDoorIndex)
            }
            ?.offsetInMetersFromLeft
    }

    /**
     * returns the number of door "ranges" for the carriageLittera
     */
    fun numberOfDoorsForCarriageTypeOrNull(carriageLittera: String): Int? {
        // Null means the littera is unknown, while 0 means a known carriage with no ranges.
        return carriages
            .firstOrNull { it.carriageLittera == carriageLittera }
            ?.seatRangeDoorPositions
            ?.size
    }
}
