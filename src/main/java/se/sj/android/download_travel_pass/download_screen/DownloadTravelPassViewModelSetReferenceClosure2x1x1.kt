/*
 * Predicate over validation errors that returns true only for ReferenceError and false for every
 * other ValidationError.
 */
package se.sj.android.download_travel_pass.download_screen

import se.sj.android.download_travel_pass.download_screen.DownloadTravelPassViewModel.ValidationError

internal object DownloadTravelPassViewModelSetReferenceClosure2x1x1 : (ValidationError) -> Boolean {
    override fun invoke(error: ValidationError): Boolean = error is ValidationError.ReferenceError
}
