/*
 * Content lambda that picks a pane for the current ImportOption. Journey shows the journey pane
 * and TravelPass shows the travel pass pane, and each pane gets its part of the screen state and
 * the callbacks this object holds. The only shared state written here is the
 * showAboutImportJourneyBottomSheet MutableState, which the journey pane's about action sets to
 * true; code that reads that state reacts when it recomposes. Input changes and import actions are
 * passed on to the callbacks without change.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ImportBookingScreenImportBookingScreenClosure5x2(
    private val state: ImportBookingScreenState,
    private val onBookingNumberChanged: (String) -> Unit,
    private val onReferenceChanged: (String) -> Unit,
    private val showAboutImportJourneyBottomSheet: MutableState<Boolean>,
    private val onImportJourney: () -> Unit,
    private val onTravelPassNumberChanged: (String) -> Unit,
    private val onTravelPassReferenceChanged: (String) -> Unit,
    private val onImportTravelPass: () -> Unit,
) : @Composable (AnimatedContentScope, ImportOption) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        importOption: ImportOption,
    ) {
        when (importOption) {
            ImportOption.Journey ->
                ImportJourneyPane(
                    state = state.importJourneyPane,
                    onBookingNumberChanged = onBookingNumberChanged,
                    onReferenceChanged = onReferenceChanged,
                    onAboutClicked = { showAboutImportJourneyBottomSheet.value = true },
                    onImportJourney = onImportJourney,
                )

            // The travel pass pane's onReferenceChanged parameter receives
            // onTravelPassReferenceChanged, so travel pass reference edits never reach the
            // journey's onReferenceChanged.
            ImportOption.TravelPass ->
                ImportTravelPassPane(
                    state = state.importTravelPassPane,
                    onTravelPassNumberChanged = onTravelPassNumberChanged,
                    onReferenceChanged = onTravelPassReferenceChanged,
                    onImportTravelPass = onImportTravelPass,
                )
        }
    }
}
