/*
 * Bundles a code and a security string into one immutable value compared by content.
 */
package se.sj.android.ticket.shared.repository

data class TravelPassFetchParameters(
    val code: String,
    val security: String,
)
