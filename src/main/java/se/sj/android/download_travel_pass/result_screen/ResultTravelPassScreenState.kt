/*
 * Holds the optional travel pass that the result screen displays.
 */
package se.sj.android.download_travel_pass.result_screen

import se.sj.android.fagus.model.shared.TravelPassInstance

data class ResultTravelPassScreenState(
  val travelPassInstance: TravelPassInstance?,
)
