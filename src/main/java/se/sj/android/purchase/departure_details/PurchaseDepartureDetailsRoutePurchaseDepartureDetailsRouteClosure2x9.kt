/*
 * Turns fetchGenderTypes on the held DepartureDetailsViewModel into a no-argument callback that
 * triggers the fetch each time it is invoked.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.DepartureDetailsViewModel

// Function reference to DepartureDetailsViewModel.fetchGenderTypes.
internal class PurchaseDepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x9(private val viewModel: DepartureDetailsViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.fetchGenderTypes()
}
