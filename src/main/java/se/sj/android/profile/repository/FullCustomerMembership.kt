/*
 * Groups one loyalty member's card number, active flag, membership year, tier, point totals, PIN
 * and barcode, and dated point expirations into a single data-class value.
 */
package se.sj.android.profile.repository

import java.time.LocalDate

data class FullCustomerMembership(
    val loyaltyCardNumber: String,
    val active: Boolean,
    val memberSince: LocalDate,
    val membershipYear: MembershipYear,
    val name: Pair<String, String>,
    val prioLevel: PrioLevel,
    val pointBalance: Int,
    val prioLevelPoints: Int,
    val pointsToNextLevel: Int,
    val pinCode: String,
    val prioBarcode: String,
    val hasMastercard: Boolean,
    val pointExpirations: List<PointExpiration>
)
