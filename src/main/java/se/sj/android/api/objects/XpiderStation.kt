/*
 * Holds a station's name and coordinates as nullable strings, made parcelable through @Parcelize.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class XpiderStation(
		val name: String?,
		val latitude: String?,
		val longitude: String?
) : Parcelable
