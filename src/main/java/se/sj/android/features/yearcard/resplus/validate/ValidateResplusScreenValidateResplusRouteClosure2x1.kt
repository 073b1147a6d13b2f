/*
 * Adapts the view model to a no-argument callback, so each invocation calls its barcode update.
 */
package se.sj.android.features.yearcard.resplus.validate

/** Forwards to [ValidateResplusViewModel.updateBarcode]. */
internal class ValidateResplusScreenValidateResplusRouteClosure2x1(
    private val viewModel: ValidateResplusViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateBarcode()
    }
}
