/*
 * Holds the pass product and the passenger that TravelPassPriceDetails reads to build its rows.
 */
package se.sj.android.purchase.price_details.ui

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.TravelPassProduct

data class TravelPassPriceDetailsState(
    val travelPass: TravelPassProduct,
    val passenger: Passenger,
)
