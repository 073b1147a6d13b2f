/*
 * Names which departure-details bottom sheet is shown, with None meaning no sheet.
 */
package se.sj.android.departure.ui

enum class DepartureDetailsBottomSheet {
    ComfortInfo,
    FlexibilityInfo,
    AboutJourney,
    None,
}
