/*
 * Holds a train's position between two stations, with speed and distance as strings. Moshi maps
 * the JSON keys prevTpl and nextTpl onto the station fields.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class XpiderTrainPosition(
		@Json(name = "prevTpl")
		val previousStation: XpiderStation?,
		@Json(name = "nextTpl")
		val nextStation: XpiderStation?,
		val distance: String?,
		val speed: String?,
		val trainNumber: String?
) : Parcelable
