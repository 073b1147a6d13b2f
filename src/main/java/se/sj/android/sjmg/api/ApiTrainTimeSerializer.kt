package se.sj.android.sjmg.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

/**
 * A stop without a time gets some other value than a time object (such as an empty string);
 * that reads as no time.
 */
object ApiTrainTimeSerializer : KSerializer<ApiTrainTime?> {

    override val descriptor: SerialDescriptor = ApiTrainTime.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ApiTrainTime?) {
        if (value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeSerializableValue(ApiTrainTime.serializer(), value)
        }
    }

    override fun deserialize(decoder: Decoder): ApiTrainTime? {
        val jsonDecoder = decoder as? JsonDecoder
            ?: return decoder.decodeSerializableValue(ApiTrainTime.serializer())
        val element = jsonDecoder.decodeJsonElement()
        return if (element is JsonObject) {
            jsonDecoder.json.decodeFromJsonElement(ApiTrainTime.serializer(), element)
        } else {
            null
        }
    }
}
