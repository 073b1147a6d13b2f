/*
 * Serializable code with its validity start and end, kept as unparsed strings.
 */
package se.sj.android.features.yearcard.movingo

import kotlinx.serialization.Serializable

@Serializable
data class TravelPassParameter(
  val code: String,
  val validityStart: String,
  val validityEnd: String,
)
