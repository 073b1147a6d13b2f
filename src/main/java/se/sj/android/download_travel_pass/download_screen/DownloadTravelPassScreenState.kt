/*
 * Immutable snapshot of the download screen: a loading flag, an optional error dialog, and each
 * entered field paired with its own validation error.
 */
package se.sj.android.download_travel_pass.download_screen

import se.sj.android.download_travel_pass.download_screen.DownloadTravelPassViewModel.ValidationError
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class DownloadTravelPassScreenState(
    val isLoading: Boolean,
    val errorDialog: ErrorDialogState?,
    val travelPassDigitCode: String,
    val travelPassDigitCodeError: ValidationError.TravelPassDigitCodeError?,
    val reference: String,
    val referenceError: ValidationError.ReferenceError?
)
