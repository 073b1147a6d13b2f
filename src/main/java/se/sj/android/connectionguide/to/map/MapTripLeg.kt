package se.sj.android.connectionguide.to.map

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

/**
 * One leg of a [MapTrip] as drawn on the map: the path [points] from origin to destination, the
 * marker [icon] and line [color]. [index] identifies the leg's polyline and marker slot.
 */
sealed class MapTripLeg : Parcelable {
    abstract val points: List<LatLng>
    abstract val originName: String?
    abstract val destinationName: String?
    @get:DrawableRes abstract val icon: Int
    @get:ColorInt abstract val color: Int
    abstract val index: Int

    /** The path drawn as the leg's polyline. */
    val steps: List<LatLng>
        get() = points

    fun origin(): LatLng? = points.firstOrNull()

    fun destination(): LatLng? = points.lastOrNull()

    /** The stops between origin and destination, each marked as a station. */
    open fun intermediate(): List<LatLng> = if (points.size > 2) points.subList(1, points.size - 1) else emptyList()

    @Parcelize
    data class WalkLeg(
        override val points: List<LatLng>,
        override val originName: String?,
        override val destinationName: String?,
        override val icon: Int,
        override val color: Int,
        override val index: Int,
        val hasCalculatedWalkingDirections: Boolean = false,
    ) : MapTripLeg() {

        val hasDirections: Boolean
            get() = hasCalculatedWalkingDirections

        // A walk has no stops; once directions are fetched its points are the walking path.
        override fun intermediate(): List<LatLng> = emptyList()
    }

    @Parcelize
    data class TravelLeg(
        override val points: List<LatLng>,
        override val originName: String?,
        override val destinationName: String?,
        override val icon: Int,
        override val color: Int,
        override val index: Int,
    ) : MapTripLeg()
}
