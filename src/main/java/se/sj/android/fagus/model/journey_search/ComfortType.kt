/*
 * Closed set of sleeper and couchette comfort kinds for a journey search.
 */
package se.sj.android.fagus.model.journey_search

sealed class ComfortType {
  object SleeperFirstPrivate : ComfortType()
  object SleeperSecondPrivate : ComfortType()
  object SleeperSecondShared : ComfortType()
  object CouchettePrivate : ComfortType()
  object CouchetteShared : ComfortType()
  /**
   * Carries any unrecognised type string unchanged.
   */
  data class Unknown(val type: String) : ComfortType()
}
