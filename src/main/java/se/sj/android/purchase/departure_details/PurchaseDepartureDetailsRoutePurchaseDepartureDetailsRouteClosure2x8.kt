/*
 * Exposes gender code selection on DepartureDetailsViewModel as a plain function value for callers
 * that expect a (GenderCode) -> Unit callback.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.fagus.model.journey_search.GenderCode

// Function reference to DepartureDetailsViewModel.selectGenderCode.
internal class PurchaseDepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x8(private val viewModel: DepartureDetailsViewModel) :
    (GenderCode) -> Unit {
    override fun invoke(code: GenderCode) {
        viewModel.selectGenderCode(code)
    }
}
