/*
 * Extension helpers that turn departure and leg data into the values the travel-mode list
 * displays: distances in whole meters, a numeric transport type, icon letter strings, line colors,
 * a background drawable, and a departure clock time. Distances prefer a value already on the
 * object and otherwise measure from a stop's coordinate to the given station.
 */
package se.sj.android.intravelmode.ui

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.math.ceil
import org.threeten.bp.format.DateTimeFormatter
import se.sj.android.R
import se.sj.android.api.objects.ResRobotPublicTransportInfo
import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.connectionguide.to.LocalTrafficLeg
import se.sj.android.extensions.distanceTo
import se.sj.android.publictransport.models.SimpleDeparture
import se.sj.android.publictransport.models.SimpleTransportCategory

/**
 * Any supplied distance is rounded up, so 12.1 becomes 13. Without a supplied distance and without
 * a station, the result is 0. Otherwise the stop coordinate is measured against station.latLng and
 * rounded up. The result falls back to 0 when the stop or its coordinate is missing, or when a
 * NumberFormatException is thrown.
 */
fun SimpleDeparture.distanceInMetersFromStation(station: SimpleStation?): Int =
    distanceInMeters?.let {
        ceil(it).toInt()
    } ?: if (station == null) {
        0
    } else
        try {
            stop?.coordinate?.distanceTo(station.latLng)?.let { ceil(it).toInt() } ?: 0
        } catch (e: NumberFormatException) {
            0
        }

/**
 * Unlike the departure version, a distance of 0 or less counts as missing and falls through to
 * measuring. Only the first stop in stops is used. For example, a distance of 0 together with a
 * first stop 250.4 from the station gives 251.
 */
fun LocalTrafficLeg.distanceInMetersFromStation(station: SimpleStation?): Int =
    distance?.takeIf { it > 0 }?.let {
        ceil(it.toDouble()).toInt()
    } ?: if (station == null) {
        0
    } else
        try {
            stops
                .firstOrNull()
                ?.coordinate
                ?.distanceTo(station.latLng)
                ?.let { ceil(it).toInt() } ?: 0
        } catch (e: NumberFormatException) {
            0
        }

/**
 * Both bus categories share one code, and every category that is not listed returns 8.
 */
val SimpleDeparture.transportType: Int
    get() = when (transportCategory) {
        SimpleTransportCategory.BUSS_LANSTRAFIK,
        SimpleTransportCategory.BUSS_REGIONAL -> 2
        SimpleTransportCategory.TUNNELBANA_LANSTRAFIK -> 1
        SimpleTransportCategory.JARNVAG_LANSTRAFIK -> 3
        SimpleTransportCategory.SPARVAGN_LANSTRAFIK -> 4
        SimpleTransportCategory.OSLO_LOCAL_RAIL -> 5
        else -> 8
    }

/**
 * Returns 0 instead of a string resource for categories that are not listed. Both local rail
 * categories share the same letter.
 */
@get:StringRes
val SimpleDeparture.iconLetterResource: Int
    get() = when (transportCategory) {
        SimpleTransportCategory.BUSS_LANSTRAFIK,
        SimpleTransportCategory.BUSS_REGIONAL ->
            R.string.connections_timeTableLetters_bus_label
        SimpleTransportCategory.TUNNELBANA_LANSTRAFIK ->
            R.string.connections_timeTableLetters_metro_label
        SimpleTransportCategory.JARNVAG_LANSTRAFIK,
        SimpleTransportCategory.OSLO_LOCAL_RAIL ->
            R.string.connections_timeTableLetters_localTrain_label
        SimpleTransportCategory.SPARVAGN_LANSTRAFIK ->
            R.string.connections_timeTableLetters_tram_label
        else -> 0
    }

/**
 * Falls back to white text when the departure has no line.
 */
val SimpleDeparture.textColor: Int
    @ColorInt
    get() = publicTransportLine?.textColor ?: Color.WHITE

/**
 * When no line is present, the tint comes from the Unknown line.
 */
val SimpleDeparture.backgroundTintColor: Int
    @ColorInt
    get() = publicTransportLine?.backgroundTintColor
        ?: ResRobotPublicTransportInfo.PublicTransportLine.Unknown.backgroundTintColor

/**
 * This is null when there is no line, so no drawable resource is available.
 */
val SimpleDeparture.backgroundDrawable: Int?
    @DrawableRes
    get() = publicTransportLine?.backgroundDrawableRes

/**
 * Formats the actual departure time on a 24-hour clock with zero padding, for example 07:05, and
 * builds a new formatter on each read.
 */
val SimpleDeparture.formattedDepartureTime: String
    get() = DateTimeFormatter.ofPattern("HH:mm").format(actualDepartureDateTime)
