/*
 * Choices for the search journey's bottom sheet, including None.
 */
package se.sj.android.purchase.search

enum class SearchJourneyBottomSheet {
    AddSavedPassenger, ChildInLapInfo, AddPromoCode, None
}
