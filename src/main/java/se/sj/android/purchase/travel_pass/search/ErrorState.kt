/*
 * Holds the search screen's error, with a null exception when there is none.
 */
package se.sj.android.purchase.travel_pass.search

data class ErrorState(
  val exception: Exception?,
)
