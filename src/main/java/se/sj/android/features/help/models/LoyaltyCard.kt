/*
 * Holds a loyalty card's number, its points and its level.
 */
package se.sj.android.features.help.models

data class LoyaltyCard(
    val number: String,
    val points: Int,
    val level: String
)
