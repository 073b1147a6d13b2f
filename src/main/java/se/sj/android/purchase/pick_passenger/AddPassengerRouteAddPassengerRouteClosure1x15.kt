/*
 * Function object that passes each Boolean straight to
 * AddPassengerViewModel.updateShouldSavePassenger, which sets whether the passenger is saved.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x15(
    private val viewModel: AddPassengerViewModel,
) : (Boolean) -> Unit {
    override fun invoke(shouldSavePassenger: Boolean) {
        viewModel.updateShouldSavePassenger(shouldSavePassenger)
    }
}
