/*
 * Encodes ZonedDateTime as an ISO zoned string and parses it back, keeping both the offset and the
 * zone region.
 */
package se.sj.android.core

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ISOZonedDateTimeSerializer : KSerializer<ZonedDateTime> {

	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

	override fun serialize(encoder: Encoder, value: ZonedDateTime) {
		// Output is the local date-time, its offset and, for region zones, the zone ID in
		// brackets, such as T10:15:30+01:00[Europe/Paris] after the date.
		encoder.encodeString(value.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
	}

	override fun deserialize(decoder: Decoder): ZonedDateTime {
		// Parsing requires an offset, while the bracketed zone is optional; malformed text throws
		// DateTimeParseException.
		return ZonedDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_ZONED_DATE_TIME)
	}
}
