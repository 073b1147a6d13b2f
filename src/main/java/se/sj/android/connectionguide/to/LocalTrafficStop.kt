/*
 * Holds one stop of a local-traffic leg. Only its time is required, and LocalTrafficLeg uses it to
 * compute durations.
 */
package se.sj.android.connectionguide.to

import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import kotlinx.parcelize.Parcelize

import org.threeten.bp.LocalDateTime

@Parcelize
data class LocalTrafficStop(
    val id: String?,
    val name: String?,
    val time: LocalDateTime,
    val coordinate: LatLng?
) : Parcelable
