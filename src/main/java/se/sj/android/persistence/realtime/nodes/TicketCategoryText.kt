/*
 * Holds one required description string for a ticket category text.
 */
package se.sj.android.persistence.realtime.nodes

data class TicketCategoryText(val description: String)
