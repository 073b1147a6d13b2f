/*
 * Abstract parcelable base for a route that joins its separate date and time fields into zoned
 * date-times in the zone DateUtils.getSJZoneId() supplies.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import kotlin.jvm.Transient
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import se.sj.android.util.DateUtils

abstract class SJAPIRoute : Parcelable {

    abstract val arrivalDate: LocalDate
    abstract val arrivalLocation: RequiredBasicObject
    abstract val arrivalTime: LocalTime
    abstract val departureDate: LocalDate
    abstract val departureLocation: RequiredBasicObject
    abstract val departureTime: LocalTime
    abstract val duration: Duration

    /**
     * Each zoned value is built once, on first read; the transient delegate keeps the cached value
     * out of Java serialization.
     */
    @delegate:Transient val arrivalDateTime: ZonedDateTime by lazy {
        ZonedDateTime.of(arrivalDate, arrivalTime, ZoneId.of(DateUtils.getSJZoneId().id))
    }

    @delegate:Transient val departureDateTime: ZonedDateTime by lazy {
        ZonedDateTime.of(departureDate, departureTime, ZoneId.of(DateUtils.getSJZoneId().id))
    }
}
