// The connection guide's ResRobot helpers (absent), written from their callers in connectionguide/to.
package se.sj.android.connectionguide

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import se.sj.android.R
import se.sj.android.api.objects.ResRobotLeg
import se.sj.android.api.objects.ResRobotLocation
import se.sj.android.api.objects.ResRobotStop
import se.sj.android.connectionguide.to.TransportCategory

/**
 * ResRobot sends dates as "yyyy-MM-dd" and times as "HH:mm:ss"; a stop is timed by its departure,
 * or by its arrival where it has no departure (the last stop).
 */
fun ResRobotStop.dateTime(): LocalDateTime =
    LocalDateTime.of(LocalDate.parse((depDate ?: arrDate)!!), LocalTime.parse((depTime ?: arrTime)!!))

fun ResRobotLocation.dateTime(): LocalDateTime = LocalDateTime.of(LocalDate.parse(date!!), LocalTime.parse(time!!))

/**
 * Null unless both coordinates are present and numeric.
 */
fun ResRobotStop.latLng(): LatLng? = latLng(lat, lon)

fun ResRobotLocation.latLng(): LatLng? = latLng(lat, lon)

@JvmName("latLngOf")
fun latLng(location: ResRobotLocation): LatLng? = location.latLng()

private fun latLng(lat: String?, lon: String?): LatLng? {
    val latitude = lat?.toDoubleOrNull() ?: return null
    val longitude = lon?.toDoubleOrNull() ?: return null
    return LatLng(latitude, longitude)
}

/**
 * The map icon of the leg's transport category, found from its first product's category code;
 * the plain stop icon when no category lists the code.
 */
@DrawableRes
fun ResRobotLeg.transportTypeMapIconDrawable(): Int {
    val catCode = product?.firstOrNull()?.catCode
    return TransportCategory.values().find { category -> catCode != null && catCode in category.ids }?.mapIcon
        ?: R.drawable.map_stop
}
