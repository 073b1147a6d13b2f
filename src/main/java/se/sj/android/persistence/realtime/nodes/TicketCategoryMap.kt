/*
 * Maps string keys to TicketCategoryTexts values under categories, which is non-null.
 */
package se.sj.android.persistence.realtime.nodes

data class TicketCategoryMap(val categories: Map<String, TicketCategoryTexts>)
