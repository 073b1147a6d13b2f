/*
 * Travel pass card kinds, each exposing a type code string.
 */
package se.sj.android.fagus.model.shared

/** Type of travel pass card */
sealed class TravelPassCardType(open val type: String) {
  object SjGold : TravelPassCardType("SJGOLD")
  object SjSilver : TravelPassCardType("SJSILVER")
  object SjGreen : TravelPassCardType("SJGREEN")
  /**
   * Keeps any other code, and data class equality compares it.
   */
  data class Other(override val type: String) : TravelPassCardType(type)
}
