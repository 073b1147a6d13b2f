/*
 * Function object that calls refreshConfig, which closes any dialog and reloads the purchase
 * config.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x5(
    private val viewModel: AddPassengerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshConfig()
    }
}
