/*
 * Orders offers by ascending price.price, so the cheapest offer in each category is listed first.
 */
package com.melsanor.travel_pass.select

import kotlin.comparisons.compareValues
import se.sj.android.fagus.model.shared.TravelPassOffer

class SelectTravelPassViewModelSortedAndFilteredTravelPassesLambdaLambdaInlinedSortedByClosure7x6x1 : Comparator<TravelPassOffer>
{
	override fun compare(o1: TravelPassOffer, o2: TravelPassOffer) =
		compareValues(o1.price.price, o2.price.price)
}
