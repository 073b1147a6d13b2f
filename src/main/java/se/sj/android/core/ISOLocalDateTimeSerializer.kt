/*
 * Encodes LocalDateTime as an ISO date-time string and parses it back, using a primitive string
 * descriptor.
 */
package se.sj.android.core

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ISOLocalDateTimeSerializer : KSerializer<LocalDateTime> {

	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

	override fun serialize(encoder: Encoder, value: LocalDateTime) {
		// Output joins date and time with a T and carries no offset, since LocalDateTime holds
		// none.
		encoder.encodeString(value.format(DateTimeFormatter.ISO_DATE_TIME))
	}

	override fun deserialize(decoder: Decoder): LocalDateTime {
		// Parsing also accepts a trailing offset or bracketed zone, which are discarded; malformed
		// text throws DateTimeParseException.
		return LocalDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_DATE_TIME)
	}
}
