/*
 * Maps a response whose wire form is just a list of travel passes onto a single wrapper object.
 * The companion acts as the custom serializer, and both directions hand the work to a list
 * serializer of ApiTravelPassInstance.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import se.sj.android.fagus.api.shared.ApiTravelPassInstance

@Serializable(with = ApiGetSecureTravelPassesResponse.Companion::class)
data class ApiGetSecureTravelPassesResponse(
    val travelPasses: List<ApiTravelPassInstance>
) {
    // The response body is a bare JSON array of travel passes, not a wrapping object.
    companion object : KSerializer<ApiGetSecureTravelPassesResponse> {
        override val descriptor = PrimitiveSerialDescriptor("ApiGetSecureTravelPassesResponse", PrimitiveKind.STRING)

        /**
         * Only the list itself is written, so the property name travelPasses never appears in the
         * output.
         */
        override fun serialize(encoder: Encoder, value: ApiGetSecureTravelPassesResponse) {
            ListSerializer(ApiTravelPassInstance.serializer()).serialize(encoder, value.travelPasses)
        }

        /**
         * Reads the whole array and wraps it, so an empty array gives an empty travelPasses list.
         */
        override fun deserialize(decoder: Decoder): ApiGetSecureTravelPassesResponse {
            return ApiGetSecureTravelPassesResponse(ListSerializer(ApiTravelPassInstance.serializer()).deserialize(decoder))
        }
    }
}
