/*
 * Holds an identifier with one TicketCategoryText each under en and sv.
 */
package se.sj.android.persistence.realtime.nodes

data class TicketCategoryTexts(
  val identifier: String,
  val en: TicketCategoryText,
  val sv: TicketCategoryText
)
