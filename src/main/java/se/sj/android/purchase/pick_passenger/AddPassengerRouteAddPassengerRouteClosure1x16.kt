/*
 * Function object that passes a nullable InterRail reference to updateInterRailReference, which
 * clears the empty-reference error and stores it.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x16(
    private val viewModel: AddPassengerViewModel,
) : (String?) -> Unit {
    override fun invoke(interRailReference: String?) {
        viewModel.updateInterRailReference(interRailReference)
    }
}
