package com.melsanor.travel_pass.ui

/**
 * Picks which content the modal sheet shows; null means none.
 */
enum class TravelCategoryBottomSheet {
    PickTravelCategory,
    PickAge,
}
