/*
 * Serializable card data: number, type and a validity window whose start and end are plain
 * strings.
 */
package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
internal data class CardParameter(
  val number: String,
  val validityStart: String,
  val validityEnd: String,
  val type: String,
)
