package se.sj.android.seatmap

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json

/**
 * The seats of one carriage, as read from the carriage's raw JSON resource (an array of seats).
 */
data class SeatmapResource(val seats: ImmutableList<Seat>) {

    enum class SeatDirection {
        @Json(name = "left")
        LEFT,

        @Json(name = "right")
        RIGHT,
    }

    enum class SeatType {
        @Json(name = "seat")
        SEAT,

        @Json(name = "wheelchair")
        WHEELCHAIR,
    }

    /**
     * The seat's place in the carriage drawing, as fractions (0..1) of the drawing's width and
     * height.
     */
    data class Frame(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float,
    )

    /**
     * [neighbours] holds the ids of the seats next to this one; it is absent for seats with none.
     */
    data class Seat(
        val id: String,
        val dir: SeatDirection,
        val type: SeatType,
        val frame: Frame,
        val neighbours: List<String>? = null,
        val uncertain: Boolean? = null,
    )
}
