/*
 * Parcelable wrapper around the list of placements returned together.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlacementResponse(val placements: List<Placement>) : Parcelable
