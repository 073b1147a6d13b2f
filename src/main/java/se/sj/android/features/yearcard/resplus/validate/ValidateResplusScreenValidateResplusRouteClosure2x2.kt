/*
 * Adapts the view model to a no-argument callback, so each invocation calls its barcode refresh.
 */
package se.sj.android.features.yearcard.resplus.validate

/** Forwards to [ValidateResplusViewModel.refreshBarcode]. */
internal class ValidateResplusScreenValidateResplusRouteClosure2x2(
    private val viewModel: ValidateResplusViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshBarcode()
    }
}
