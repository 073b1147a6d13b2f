/*
 * Wraps the view model as a no-argument callback that clears its current exception.
 */
package se.sj.android.purchase.travel_pass.select

internal class SelectTravelPassScreenSelectTravelPassRouteClosure2x1(
    private val viewModel: SelectTravelPassViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearException()
    }
}
