/*
 * Groups the purchase setup into one immutable value: card, station, passenger, special-need and
 * sales-date lists plus a sales channel.
 */
package se.sj.android.fagus.model.journey_search

import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.Station

data class PurchaseConfig(
    val cards: List<CardConfig>,
    val stations: List<Station>,
    val passengerCategoryOptions: List<PassengerCategoryOption>,
    val travelPassPassengerCategoryOptions: List<PassengerCategoryOption>,
    val specialNeeds: List<SpecialNeed>,
    val salesDatesRestrictions: List<SalesDatesRestriction>,
    val salesChannel: SalesChannel,
)
