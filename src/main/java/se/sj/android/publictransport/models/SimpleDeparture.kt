/*
 * Holds one departure from a stop: its scheduled time, an optional real-time time, its line and
 * transport data and an optional distance, plus stop and destination names cleaned by
 * ResRobotDepartures.getCleanName.
 */
package se.sj.android.publictransport.models

import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.ResRobotDepartures
import se.sj.android.api.objects.ResRobotPublicTransportInfo

data class SimpleDeparture(
    val name: String = "",
    val type: String = "",
    val stopName: String,
    val stopId: String?,
    val scheduledDepartureTime: LocalDateTime,
    val actualDepartureTime: LocalDateTime?,
    val destination: String,
    val stop: SimpleStop?,
    val stops: ImmutableList<SimpleStop>?,
    val transportCategory: SimpleTransportCategory?,
    val num: String?,
    val publicTransportLine: ResRobotPublicTransportInfo.PublicTransportLine?,
    val distanceInMeters: Double?,
) {
    val cleanStop: String
        get() = ResRobotDepartures.getCleanName(stopName)

    val cleanDirection: String
        get() = ResRobotDepartures.getCleanName(destination)

    fun hasRealTime(): Boolean {
        return actualDepartureTime != null
    }

    /**
     * Real-time wins when present: scheduled 10:00 with actual 10:04 yields 10:04, while a null
     * actual falls back to 10:00.
     */
    val actualDepartureDateTime: LocalDateTime
        get() = if (hasRealTime()) actualDepartureTime!! else scheduledDepartureTime
}
