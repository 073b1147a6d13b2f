/*
 * Suspend function object that, for the chosen category, either opens the pick-age sheet or hides
 * the bottom sheet. The scope argument is not used.
 */
package com.melsanor.travel_pass.search

import com.melsanor.travel_pass.ui.TravelCategoryBottomSheetState
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.model.shared.PassengerCategoryType

internal class SearchTravelPassScreenSearchTravelPassScreenClosure1x1(
    private val category: PassengerCategoryType,
    private val state: SearchTravelPassScreenState,
    private val bottomSheetState: TravelCategoryBottomSheetState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Adult hides the sheet whatever the age. Any other category opens the age picker while no
        // age is selected, and hides the sheet once one is.
        if ((category != PassengerCategoryType.Adult) && (state.pickAgeState.selectedAge == null)) {
            bottomSheetState.showPickAgeBottomSheet()
        } else {
            bottomSheetState.hide()
        }
    }
}
