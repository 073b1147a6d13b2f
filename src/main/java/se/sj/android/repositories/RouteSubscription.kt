/*
 * Holds one route subscription as an immutable value and converts it between storage, display and
 * API shapes. It is built either field by field or from a StoredRouteSubscription, whose weekday
 * bit array is decoded into an enum set. fromLocation and toLocation pair each end's location code
 * with its name, and asParameter builds the request object sent to the API.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.collect.toImmutableEnumSet
import com.melsanor.apputils.common.collect.toImmutableList
import dagger.Lazy
import java.time.DayOfWeek
import java.time.LocalTime
import se.sj.android.api.objects.BasicLocation
import se.sj.android.api.objects.RouteSubscriptionParameter
import se.sj.android.collect.ImmutableArraySet
import se.sj.android.extensions.dayOfWeekEnumSetFromBitArray
import se.sj.android.extensions.toStrings
import se.sj.android.persistence.model.StoredRouteSubscription
import se.sj.android.util.PresentationUtils

data class RouteSubscription(
    val serverID: String,
    val isEnabled: Boolean,
    val fromStationID: String,
    val fromStationLocationCode: String,
    val fromStationName: String,
    val fromTime: LocalTime,
    val toStationID: String,
    val toStationLocationCode: String,
    val toStationName: String,
    val toTime: LocalTime,
    val weekdays: ImmutableEnumSet<DayOfWeek>,
    val excludedTrains: ImmutableArraySet<String>,
    val unreadMessagesCount: Int,
) {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; PUBLICATION mode lets
     * concurrent first reads each compute, but all then see one stored range. A range such as
     * 22:00..06:00 has its start after its end and is therefore empty.
     */
    val times by lazy(LazyThreadSafetyMode.PUBLICATION) { fromTime..toTime }

    /**
     * Copies the stored columns one to one, except weekdays, which are decoded from the stored bit
     * array and then made immutable.
     */
    constructor(storedRouteSubscription: StoredRouteSubscription) : this(
        storedRouteSubscription.serverId,
        storedRouteSubscription.enabled,
        storedRouteSubscription.fromStationId,
        storedRouteSubscription.fromStationLocationCode,
        storedRouteSubscription.fromStationName,
        storedRouteSubscription.fromTime,
        storedRouteSubscription.toStationId,
        storedRouteSubscription.toStationLocationCode,
        storedRouteSubscription.toStationName,
        storedRouteSubscription.toTime,
        dayOfWeekEnumSetFromBitArray(storedRouteSubscription.weekdays).toImmutableEnumSet(),
        storedRouteSubscription.excludedTrains,
        storedRouteSubscription.unreadMessagesCount,
    )

    /**
     * Only the location code and display name go into BasicLocation; the station ID is not part of
     * it.
     */
    fun fromLocation(): BasicLocation = BasicLocation(fromStationLocationCode, fromStationName)

    fun toLocation() = BasicLocation(toStationLocationCode, toStationName)

    /**
     * Snapshot for the API: the device id is read at call time, times are formatted to strings,
     * and the device type is always "Android".
     */
    fun asParameter(deviceId: Lazy<String>) = RouteSubscriptionParameter(
        id = serverID,
        deviceID = deviceId.get(),
        deviceType = "Android",
        enabled = isEnabled,
        fromStationID = fromStationID,
        fromStationLocationCode = fromStationLocationCode,
        fromTime = PresentationUtils.formatTime(fromTime)!!,
        toStationID = toStationID,
        toStationLocationCode = toStationLocationCode,
        toTime = PresentationUtils.formatTime(toTime)!!,
        trainNumbers = excludedTrains.toImmutableList(),
        weekdays = weekdays.toStrings(),
    )
}
