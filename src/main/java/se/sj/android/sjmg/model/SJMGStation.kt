/*
 * SJMGStation describes a station with a numeric id, name, country, location code and optional map
 * coordinates, and derives the id string used for API calls from these. preview supplies a sample
 * station.
 */
package se.sj.android.sjmg.model

import com.google.android.gms.maps.model.LatLng
import java.util.Locale

/**
 * Worked example for sjApiId: id 42 gives "888842" when locationCode is "TD_X" and "00042"
 * otherwise. Ids longer than five digits are not truncated.
 */
@Suppress("MaxLineLength")
data class SJMGStation(
    val id: Int,
    val stationName: String,
    val countryCode: String,
    val locationCode: String,
    val location: LatLng?,
) {
    // "TD_" locations get an 8888 prefix, all others a zero-padded five-digit id
    val sjApiId: String
        get() = if (locationCode.startsWith("TD_")) String.format(Locale.ENGLISH, "8888%d", id) else String.format(Locale.ENGLISH, "%05d", id)

    companion object {
        // With id 1 and code "CST", this sample's sjApiId is "00001".
        fun preview() = SJMGStation(
            id = 1,
            stationName = "Stockholm Central",
            countryCode = "SE",
            locationCode = "CST",
            location = LatLng(59.3299708407069, 18.0572670029254)
        )
    }
}
