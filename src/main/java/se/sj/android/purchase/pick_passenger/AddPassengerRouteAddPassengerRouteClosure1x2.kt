/*
 * Function object that calls addPassenger, which validates the draft passenger and stores it.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x2(
    private val viewModel: AddPassengerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.addPassenger()
    }
}
