package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import se.sj.android.fagus.model.shared.PassengerCategoryType

data class PickAgeBottomSheetContentState(val minAge: Int, val maxAge: Int, val selectedAge: Int?, private val selectedCategory: PassengerCategoryType) {
  // Returns either the startAge for the given category or the selectedAge,
  // restricted by min- and maxAge if needed.
  val initialAge = if (selectedAge == null) {
    // With no selected age, startAge decides the default; its result is not clamped to maxAge
    // here.
    selectedCategory.startAge(minAge)
  } else when {
    // Example: minAge 4, maxAge 25, selectedAge 30 gives initialAge 25.
    selectedAge < minAge -> minAge
    selectedAge > maxAge -> maxAge
    else -> selectedAge
  }
}
