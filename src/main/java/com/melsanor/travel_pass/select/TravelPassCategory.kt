/*
 * Classifies offers by type string into five known groups with fixed sort priorities, plus Other
 * for anything unrecognised. Being Parcelable lets a selection be saved.
 */
package com.melsanor.travel_pass.select

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TravelPassCategory(open val type: String, open val priority: Int) : Parcelable
{
	@Parcelize
	object Multiride : TravelPassCategory("GROUP_MULTIRIDE", 0)

	@Parcelize
	object Monthly : TravelPassCategory("GROUP_30_DAYS", 1)

	@Parcelize
	object TriMonthly : TravelPassCategory("GROUP_90_DAYS", 2)

	@Parcelize
	object Annual : TravelPassCategory("GROUP_ANNUAL", 3)

	@Parcelize
	object Special : TravelPassCategory("GROUP_SPECIAL", 4)

	@Parcelize
	data class Other(override val type: String) : TravelPassCategory(type, Int.MAX_VALUE)

	companion object
	{
		// The getter builds a new list on each access, in priority order, and never includes
		// Other.
		val categories: List<TravelPassCategory>
			get() = listOf(Multiride, Monthly, TriMonthly, Annual, Special)

		// An unknown string such as a new group name becomes Other with Int.MAX_VALUE priority.
		fun from(type: String) = when (type) {
			Multiride.type -> Multiride
			Monthly.type -> Monthly
			TriMonthly.type -> TriMonthly
			Annual.type -> Annual
			Special.type -> Special
			else -> Other(type)
		}
	}
}
