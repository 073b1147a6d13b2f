/*
 * Lets a nullable LocalDateTime travel as a non-null string, using an empty string to mark null in
 * both directions.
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

object ISONullableLocalDateTimeSerializer : KSerializer<LocalDateTime?> {

	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

	override fun serialize(encoder: Encoder, value: LocalDateTime?) {
		// Null becomes an empty string rather than a format-level null, so the descriptor can stay
		// a plain string.
		encoder.encodeString(value?.format(DateTimeFormatter.ISO_DATE_TIME) ?: "")
	}

	override fun deserialize(decoder: Decoder): LocalDateTime? {
		// Empty text maps back to null; other text is parsed with ISO_LOCAL_DATE_TIME, which
		// rejects an offset, but serialize never writes one, so round trips succeed.
		val str = decoder.decodeString()
		return if (str.isNotEmpty()) {
			LocalDateTime.parse(str, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
		} else {
			null
		}
	}
}
