/*
 * Suspend function object that hides the travel category bottom sheet. The coroutine scope passed
 * in is ignored.
 */
package com.melsanor.travel_pass.search

import com.melsanor.travel_pass.ui.TravelCategoryBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class SearchTravelPassScreenSearchTravelPassScreenClosure2x1(
    private val bottomSheetState: TravelCategoryBottomSheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = bottomSheetState.hide()
}
