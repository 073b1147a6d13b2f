package se.sj.android.api.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import se.sj.android.api.annotations.Flattened
import se.sj.android.api.objects.FlattenedDateTime

class FlattenedDateTimeAdapter {
    @ToJson
    fun toJson(@Flattened instant: Instant): FlattenedDateTime {
        val date = LocalDate.from(instant)
        val time = LocalTime.from(instant)
        return FlattenedDateTime(date, time)
    }

    /**
     * Reads the split date and time object and joins them into one Instant.
     */
    @FromJson
    @Flattened
    fun fromJson(timestamp: FlattenedDateTime) = timestamp.asDateTime().toInstant()
}
