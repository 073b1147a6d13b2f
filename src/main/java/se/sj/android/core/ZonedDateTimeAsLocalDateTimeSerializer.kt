/*
 * Stores LocalDateTime values as offset date-time strings, treating the local value as CET
 * wall-clock time. Serializing attaches CET's offset for that date. Deserializing moves any
 * incoming offset to the same instant in CET before dropping the zone, so the resulting
 * LocalDateTime is always CET time. CET here is the tz region with summer time, so the offset
 * depends on the date.
 */
package se.sj.android.core

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ZonedDateTimeAsLocalDateTimeSerializer : KSerializer<LocalDateTime> {

    private val formatter: DateTimeFormatter =
            DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .append(DateTimeFormatter.ISO_DATE_TIME)
                    .appendOffset("+HHmm", "")
                    .toFormatter()

    private val outputFormatter: DateTimeFormatter =
            DateTimeFormatterBuilder()
                    .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    .appendOffset("+HHmm", "")
                    .toFormatter()

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // atZone resolves daylight-saving edges: a time inside the spring-forward gap is moved
        // forward by the gap length, and an ambiguous autumn time takes the earlier offset.
        // Example: a winter 12:00 is written as ...T12:00:00+0100.
        val offsetDateTime = value.atZone(ZoneId.of("CET")).toOffsetDateTime()
        encoder.encodeString(offsetDateTime.format(outputFormatter))
    }

    /**
     * Example: an input of 10:00+00:00 in summer becomes 12:00 local, since CET is then at +02:00.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime {
        val dateString = decoder.decodeString()
        // The date string has a zone offset so we can use OffsetDateTime directly
        // and then convert it to a ZonedDateTime in CET.
        // Then we use toLocalDateTime, because that's what we want.
        val localDateTime = OffsetDateTime.parse(dateString, formatter).atZoneSameInstant(ZoneId.of("CET")).toLocalDateTime()
        return localDateTime
    }
}
