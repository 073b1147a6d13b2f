/*
 * Holds the travel category options listed in the bottom sheet and the category currently marked,
 * or null when none is marked.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.shared.PassengerCategoryType

data class PickTravelCategoryBottomSheetContentState(
    val options: List<PassengerCategoryOption>,
    val selectedCategory: PassengerCategoryType?
)
