/*
 * Pairs a named add-on of a given type with a passenger id.
 */
package se.sj.android.ticket.validate_ticket.details_screen

import se.sj.android.fagus.model.shared.AddonType

internal data class AdditionalProduct(
  val passengerId: String,
  val name: String,
  val addonType: AddonType,
)
