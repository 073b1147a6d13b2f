/*
 * Enumerates two root screen states: a start view and a selected-journey view.
 */
package se.sj.android.purchase2.root

enum class ViewState {
    StartView,
    SelectedJourneyView,
}
