/*
 * Pairs an event type with its category, both plain strings.
 */
package se.sj.android.journey.models

data class SimpleTicketEvent(
    val type: String,
    val category: String,
)
