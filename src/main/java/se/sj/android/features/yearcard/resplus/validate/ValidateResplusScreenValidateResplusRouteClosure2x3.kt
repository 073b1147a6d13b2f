/*
 * Adapts the view model to a no-argument callback, so each invocation calls its favourite-operator
 * toggle.
 */
package se.sj.android.features.yearcard.resplus.validate

/** Forwards to [ValidateResplusViewModel.onToggleFavouriteResplusOperator]. */
internal class ValidateResplusScreenValidateResplusRouteClosure2x3(
    private val viewModel: ValidateResplusViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onToggleFavouriteResplusOperator()
    }
}
