package se.sj.android.api.objects

import com.squareup.moshi.Json

/**
 * One departure from a stop in a ResRobot departure board. Times are the board's local date
 * ("yyyy-MM-dd") and time ("HH:mm:ss"); the rt values are the real-time ones, when known.
 */
data class ResRobotDeparture(
    val name: String = "",
    val type: String = "",
    val stop: String,
    val stopid: String? = null,
    val stopExtId: String? = null,
    val time: String? = null,
    val date: String? = null,
    val rtTime: String? = null,
    val rtDate: String? = null,
    val rtTrack: String? = null,
    val direction: String,
    @Json(name = "Product") val product: List<ResRobotProduct> = emptyList(),
    @Json(name = "ProductAtStop") val productAtStop: ResRobotProduct? = null,
    @Json(name = "Stops") val stops: ResRobotStops? = null,
) {

    /**
     * The departure as a trip leg from this stop towards its direction; the leg keeps the
     * departure's products and stops.
     */
    fun toResRobotLeg(): ResRobotLeg = ResRobotLeg(
        origin = ResRobotLocation(
            name = stop,
            type = null,
            id = stopid,
            extId = stopExtId,
            lon = null,
            lat = null,
            time = rtTime ?: time,
            date = rtDate ?: date
        ),
        destination = ResRobotLocation(
            name = direction,
            type = null,
            id = null,
            extId = null,
            lon = null,
            lat = null,
            time = null,
            date = null
        ),
        product = product,
        name = name,
        type = type,
        duration = null,
        dist = null,
        transportNumber = (productAtStop ?: product.firstOrNull())?.num,
        direction = direction,
        stops = stops
    )
}
