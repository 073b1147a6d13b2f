/*
 * Function object that opens the unsaved-changes dialog through showUnsavedChangesWarning.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x18(
    private val viewModel: AddPassengerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showUnsavedChangesWarning()
    }
}
