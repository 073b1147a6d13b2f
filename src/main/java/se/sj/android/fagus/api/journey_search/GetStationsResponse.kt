/*
 * Serializes a station list as a bare JSON array instead of an object with a stations field. The
 * companion object acts as the custom serializer and hands both directions to a list serializer of
 * ApiStation.
 */
package se.sj.android.fagus.api.journey_search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import se.sj.android.fagus.api.shared.ApiStation

@Serializable(with = GetStationsResponse.Companion::class)
data class GetStationsResponse(val stations: List<ApiStation>) {
    companion object : KSerializer<GetStationsResponse> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("GetStationsResponse", PrimitiveKind.STRING)

        /**
         * Writes only the list, so the output is an array with no wrapper key.
         */
        override fun serialize(encoder: Encoder, value: GetStationsResponse) =
            ListSerializer(ApiStation.serializer()).serialize(encoder, value.stations)

        /**
         * Reads a top-level array and wraps it, so an empty array gives empty stations.
         */
        override fun deserialize(decoder: Decoder) =
            GetStationsResponse(ListSerializer(ApiStation.serializer()).deserialize(decoder))
    }
}
