/*
 * Wraps a single required TicketCategoryMap under v1, one level above the category map.
 */
package se.sj.android.persistence.realtime.nodes

data class TicketCategories(val v1: TicketCategoryMap)
