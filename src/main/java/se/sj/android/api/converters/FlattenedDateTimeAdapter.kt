/*
 * Moshi adapter that converts Instants marked @Flattened to and from a FlattenedDateTime holding a
 * separate date and time, splitting in the zone from DateUtils.getSJZoneId() and joining back
 * through asDateTime().
 */
package se.sj.android.api.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import se.sj.android.api.annotations.Flattened
import se.sj.android.api.objects.FlattenedDateTime
import se.sj.android.util.DateUtils

class FlattenedDateTimeAdapter {
    @ToJson
    fun toJson(@Flattened instant: Instant): FlattenedDateTime {
        // In the same zone that fromJson reads the date and time in.
        val zoned = instant.atZone(DateUtils.getSJZoneId())
        val date = LocalDate.from(zoned)
        val time = LocalTime.from(zoned)
        return FlattenedDateTime(date, time)
    }

    @FromJson
    @Flattened
    fun fromJson(timestamp: FlattenedDateTime) = timestamp.asDateTime().toInstant()
}
