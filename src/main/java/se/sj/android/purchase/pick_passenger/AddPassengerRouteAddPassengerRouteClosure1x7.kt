/*
 * Function object that passes a nullable age to updateSelectedAge, which stores it and clears age
 * errors.
 */
package se.sj.android.purchase.pick_passenger

internal class AddPassengerRouteAddPassengerRouteClosure1x7(
    private val viewModel: AddPassengerViewModel,
) : (Int?) -> Unit {
    override fun invoke(age: Int?) {
        viewModel.updateSelectedAge(age)
    }
}
