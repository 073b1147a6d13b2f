/*
 * Function object that calls removePassenger, which drops the edited passenger and signals
 * completion.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x4(
    private val viewModel: AddPassengerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.removePassenger()
    }
}
