/*
 * Address part; Moshi maps its snake_case JSON keys to camelCase properties.
 */
package se.sj.android.api.objects

import com.squareup.moshi.Json

data class GeocodingAddressComponent(
    @Json(name = "long_name") val longName: String,
    @Json(name = "short_name") val shortName: String,
    val types: List<String>,
)
