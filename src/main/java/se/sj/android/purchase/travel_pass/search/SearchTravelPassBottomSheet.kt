/*
 * Lists the bottom sheets the travel pass search can show, plus None.
 */
package se.sj.android.purchase.travel_pass.search

enum class SearchTravelPassBottomSheet {
  PickTravelCategory,
  PickAge,
  StudentCategoryInformation,
  SeniorCategoryInformation,
  None,
}
