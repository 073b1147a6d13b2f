/*
 * Implements a function taking a GenderCode: invoke casts the stored receiver to
 * DepartureDetailsViewModel, throwing ClassCastException for any other type, and passes the code
 * to selectGenderCode.
 */
package se.sj.android.purchase.departure_details

import se.sj.android.departure.DepartureDetailsViewModel
import se.sj.android.fagus.model.journey_search.GenderCode

/**
 * Bound reference to [DepartureDetailsViewModel.selectGenderCode].
 */
internal class DepartureDetailsRoutePurchaseDepartureDetailsRouteClosure2x8(@JvmField val receiver: Any) : (GenderCode) -> Unit {
    override operator fun invoke(genderCode: GenderCode) {
        (receiver as DepartureDetailsViewModel).selectGenderCode(genderCode)
    }
}
