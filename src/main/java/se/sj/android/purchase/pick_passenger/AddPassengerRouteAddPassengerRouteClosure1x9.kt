/*
 * Function object that passes typed SJPrio digits to updateSJPrioNumber, which ignores non-digit
 * input and keeps at most 8 characters.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x9(
    private val viewModel: AddPassengerViewModel,
) : (String) -> Unit {
    override fun invoke(sjPrioNumber: String) {
        viewModel.updateSJPrioNumber(sjPrioNumber)
    }
}
