/*
 * Turns DepartureDetailsViewModel into a one-argument function, so comfort offer choices can be
 * passed around as an ordinary lambda.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.fagus.model.journey_search.ComfortOffer

// Function reference to DepartureDetailsViewModel.selectComfortOffer.
internal class PurchaseDepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x7(private val viewModel: DepartureDetailsViewModel) :
    (ComfortOffer) -> Unit {
    override fun invoke(offer: ComfortOffer) {
        // Passes the offer on unchanged on every call.
        viewModel.selectComfortOffer(offer)
    }
}
