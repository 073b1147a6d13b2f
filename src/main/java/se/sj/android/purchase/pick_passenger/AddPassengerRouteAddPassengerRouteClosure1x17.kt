/*
 * Function object that clears the InterRail reference by calling resetInterRailReference on the
 * view model.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x17(
    private val viewModel: AddPassengerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetInterRailReference()
    }
}
