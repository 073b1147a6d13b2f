/*
 * Callback object that forwards each picked passenger category, unchanged, to the view model's
 * category update.
 */
package com.melsanor.travel_pass.search

import se.sj.android.fagus.model.shared.PassengerCategoryType

internal class SearchTravelPassScreenSearchTravelPassRouteClosure1x1(
    private val viewModel: SearchTravelPassViewModel,
) : (PassengerCategoryType) -> Unit {

    override fun invoke(category: PassengerCategoryType) =
        viewModel.updatePassengerCategory(category)
}
