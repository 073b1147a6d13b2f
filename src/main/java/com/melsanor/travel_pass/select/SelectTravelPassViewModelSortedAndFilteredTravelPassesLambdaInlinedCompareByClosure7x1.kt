/*
 * Orders categories by ascending priority, so Multiride sorts first and every Other category sorts
 * last.
 */
package com.melsanor.travel_pass.select

import kotlin.comparisons.compareValues

class SelectTravelPassViewModelSortedAndFilteredTravelPassesLambdaInlinedCompareByClosure7x1 : Comparator<TravelPassCategory>
{
	override fun compare(o1: TravelPassCategory, o2: TravelPassCategory) =
		compareValues(o1.priority, o2.priority)
}
