/*
 * Builds the scrolling list of the travel pass selection screen from a
 * SelectTravelPassScreenState. The list starts with a route subtitle and a category filter row,
 * then has one TravelPassProduct per offer. Category clicks go to onCategorySelected, and offer
 * clicks go to onTravelPassSelected with that offer.
 */
package com.melsanor.travel_pass.select

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melsanor.travel_pass.ui.Filters
import com.melsanor.travel_pass.ui.RouteSubtitle
import com.melsanor.travel_pass.ui.TravelPassProduct

import se.sj.android.fagus.model.shared.TravelPassOffer

internal class SelectTravelPassScreenSelectTravelPassScreenClosure2x3(
    private val state: SelectTravelPassScreenState,
    private val onCategorySelected: (TravelPassCategory) -> Unit,
    private val dirty: Int,
    private val onTravelPassSelected: (TravelPassOffer) -> Unit
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.item {
            RouteSubtitle(route = state.route)
        }
        scope.item {
            Filters(
                categories = state.categories,
                selectedCategories = state.selectedCategories,
                onCategorySelected = onCategorySelected,
            )
        }
        // When travelPasses is null, the list holds only the two header items.
        val travelPasses = state.travelPasses ?: emptyList()
        scope.itemsIndexed(travelPasses) { index, travelPass ->
            // Only the last item gets extra bottom spacing
            val isLast = index == (state.travelPasses?.size ?: 0) - 1
            TravelPassProduct(
                Modifier
                    .padding(bottom = (if (isLast) 8 else 0).dp)
                    .animateItemPlacement(),
                getState(travelPass),
                { onTravelPassSelected(travelPass) },
            )
        }
    }
}
