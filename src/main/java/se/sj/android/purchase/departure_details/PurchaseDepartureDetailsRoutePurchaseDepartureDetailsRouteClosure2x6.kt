/*
 * Wraps a DepartureDetailsViewModel as a plain function value, so night train offer selection can
 * be handed around as a callback.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.BaseDepartureDetailsViewModel
import se.sj.android.departure.DepartureDetailsViewModel

// Function reference to DepartureDetailsViewModel.selectNightTrainOffer.
internal class PurchaseDepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x6(
    private val viewModel: DepartureDetailsViewModel
) : (BaseDepartureDetailsViewModel.NightTrainOffer) -> Unit {
    override fun invoke(offer: BaseDepartureDetailsViewModel.NightTrainOffer) {
        // Each call passes the offer on unchanged and keeps no state here.
        viewModel.selectNightTrainOffer(offer)
    }
}
