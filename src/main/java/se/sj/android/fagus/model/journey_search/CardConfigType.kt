/*
 * Closed set of card kinds: nine singleton objects, plus a data class for any other kind.
 */
package se.sj.android.fagus.model.journey_search

sealed class CardConfigType {
  object EmployeeCard : CardConfigType()
  /**
   * Being a data class, two Unknown values are equal when their type strings match.
   */
  data class Unknown(val type: String) : CardConfigType()
  object SjPrio : CardConfigType()
  object CorporateBundleTicket : CardConfigType()
  object RecruitCard : CardConfigType()
  object LuffareCard : CardConfigType()
  object BundleTicket : CardConfigType()
  object ThirtyDayTicket : CardConfigType()
  object NinetyDayTicket : CardConfigType()
  object YearlyCard : CardConfigType()
}
