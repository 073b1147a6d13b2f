/*
 * Creates the saved category-filter state, starting as an empty list, which means no filter
 * applies.
 */
package com.melsanor.travel_pass.select

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectTravelPassViewModelSelectedTravelPassCategoriesClosure2 : () -> MutableState<List<TravelPassCategory>>
{
	override fun invoke() = mutableStateOf(emptyList<TravelPassCategory>())
}
