/*
 * Immutable snapshot of the import screen: loading flag, chosen option among those offered, state
 * for each pane, and an error dialog when non-null.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

data class ImportBookingScreenState(
    val isLoading: Boolean,
    val selectedImportOption: ImportOption,
    val importOptions: List<ImportOption>,
    val importJourneyPane: ImportJourneyState,
    val importTravelPassPane: ImportTravelPassState,
    val errorDialog: GenericErrorDialogState?,
)
