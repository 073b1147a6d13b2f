/*
 * Parcelable coordinates and distance, each of which may be null.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RailitLocation(
        val lat: Double?,
        val lng: Double?,
        val distance: Int?
) : Parcelable
