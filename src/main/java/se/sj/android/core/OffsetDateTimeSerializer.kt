/*
 * Reads and writes OffsetDateTime as an ISO-8601 string with offset for kotlinx.serialization,
 * sharing one formatter so output can be parsed back.
 */
package se.sj.android.core

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    /**
     * Case-insensitive parsing accepts lowercase letters such as a 't' separator or a 'z' offset;
     * formatting is unaffected.
     */
    private val formatter: DateTimeFormatter =
            DateTimeFormatterBuilder().parseCaseInsensitive().append(DateTimeFormatter.ISO_OFFSET_DATE_TIME).toFormatter()

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        encoder.encodeString(value.format(formatter))
    }

    /**
     * A string without an offset, or one that is otherwise malformed, makes parse throw
     * DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime =
            OffsetDateTime.parse(decoder.decodeString(), formatter)
}
