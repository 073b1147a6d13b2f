/*
 * Bundles a journey and a list of passengers into one data value.
 */
package se.sj.android.purchase.price_details.ui

import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.shared.Passenger

data class JourneyDetailsState(
  val journey: Journey,
  val passengers: List<Passenger>
)
