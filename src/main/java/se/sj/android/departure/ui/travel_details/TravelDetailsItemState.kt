/*
 * Models the rows of a travel details view as one closed set of states: intermediate stations, a
 * change between legs, a product leg with its service data, and a station that may be the last
 * one.
 */
package se.sj.android.departure.ui.travel_details

import java.time.Duration
import java.time.LocalDateTime

import se.sj.android.departure.model.Deviation
import se.sj.android.departure.model.deviation
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.fagus.model.journey_search.UnavailableReason
import se.sj.android.ui.compose.components.trains.VehicleImageState

/**
 * Being sealed, a when over these states can cover every subclass without an else branch.
 */
sealed class TravelDetailsItemState {
  data class IntermediateStation(
    val deviation: Deviation?,
    val time: LocalDateTime,
    val name: String,
  ) : TravelDetailsItemState()

  data class ChangeTime(
    val changeTime: Duration,
    val stationChange: Boolean,
  ) : TravelDetailsItemState()

  /**
   * The derived deviation is null both when unavailableReasons is null and when it is an empty
   * list.
   */
  data class Product(
    val serviceTypeCode: String,
    val serviceTypeName: String,
    val serviceName: String,
    val serviceBrandName: String?,
    val serviceProperties: List<ServiceProperty>,
    val travelTime: Duration,
    val unavailableReasons: List<UnavailableReason>?,
    val vehicleImage: VehicleImageState,
  ) : TravelDetailsItemState() {
    // Derived from the first unavailable reason, if there is one.
    val deviation: Deviation?
      get() = unavailableReasons?.firstOrNull()?.deviation
  }

  /**
   * Has the same fields as IntermediateStation plus the isLastStation flag.
   */
  data class Station(
    val deviation: Deviation?,
    val time: LocalDateTime,
    val name: String,
    val isLastStation: Boolean,
  ) : TravelDetailsItemState()
}
