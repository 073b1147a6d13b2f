/*
 * Geocoding result that Moshi fills from snake_case JSON keys, with helpers that pick address
 * components by their type tags.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json

data class GeocodingResult(
    @Json(name = "place_id") val placeId: String,
    @Json(name = "address_components") val addressComponents: ImmutableList<GeocodingAddressComponent>,
    val types: ImmutableList<String>,
    val geometry: GeocodingGeometry,
) {

    /**
     * Returns the short name of the first component tagged postal_town, or null if no component
     * has that tag.
     */
    fun getFormattedPostalTown(): String? {
        return addressComponents.firstOrNull {
            it.types.contains("postal_town")
        }?.shortName
    }

    /**
     * Joins the first route and first street_number long names, so "Main Street" and "12" give
     * "Main Street 12"; if either is missing the result is an empty string.
     */
    fun getFormattedAddress(): String {
        val addressComponent = addressComponents.firstOrNull {
            it.types.contains("route")
        }
        val streetNumber = addressComponents.firstOrNull {
            it.types.contains("street_number")
        }
        return if (addressComponent != null && streetNumber != null) {
            "${addressComponent.longName} ${streetNumber.longName}"
        } else {
            ""
        }
    }

    fun isStreetAddress(): Boolean {
        return types.contains("street_address")
    }
}
