/*
 * Function object that opens the remove-passenger dialog through showRemovePassengerWarning.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x3(
    private val viewModel: AddPassengerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showRemovePassengerWarning()
    }
}
