/*
 * Stored traveller record with names, a consumer category, the time it was last used, and an
 * optional loyalty card number and age.
 */
package se.sj.android.repositories

import org.threeten.bp.Instant

data class SavedTraveller(
    val id: Long,
    val consumerCategoryId: String,
    val firstName: String,
    val lastName: String,
    val lastUsed: Instant,
    val loyaltyCardNumber: String?,
    val age: Int?
)
