/*
 * Encodes LocalDate as an ISO date string and decodes it back, declaring a primitive string
 * descriptor so formats write a bare string value.
 */
package se.sj.android.core

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ISOLocalDateSerializer : KSerializer<LocalDate> {

	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)

	override fun serialize(encoder: Encoder, value: LocalDate) {
		// A LocalDate has no offset, so the output is plain yyyy-MM-dd.
		encoder.encodeString(value.format(DateTimeFormatter.ISO_DATE))
	}

	override fun deserialize(decoder: Decoder): LocalDate {
		// ISO_DATE also accepts an optional trailing offset, which is dropped; malformed text
		// throws DateTimeParseException.
		return LocalDate.parse(decoder.decodeString(), DateTimeFormatter.ISO_DATE)
	}

}
