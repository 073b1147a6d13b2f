/*
 * Two-value enum distinguishing an origin from a destination.
 */
package se.sj.android.fagus.model.shared

enum class StationType {
  Origin,
  Destination,
}
