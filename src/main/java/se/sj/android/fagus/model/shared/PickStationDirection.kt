/*
 * Names which end of a trip, origin or destination, a station pick targets.
 */
package se.sj.android.fagus.model.shared

enum class PickStationDirection {
  Origin,
  Destination,
}
