/*
 * Function object that passes the earn-points toggle to updateShouldEarnPoints; switching it off
 * can remove the loyalty card.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x8(
    private val viewModel: AddPassengerViewModel,
) : (Boolean) -> Unit {
    override fun invoke(shouldEarnPoints: Boolean) {
        viewModel.updateShouldEarnPoints(shouldEarnPoints)
    }
}
