/*
 * Holds one snapshot of a member's loyalty card: point balance, level points, points left to the
 * next tier, tier name, membership start date, point expirations and membership year.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.collect.ImmutableList

import org.threeten.bp.LocalDate

import se.sj.android.api.objects.SJAPIMembershipYear
import se.sj.android.api.objects.SJAPIPointExpiration

data class LoyaltyCardData(
    val balance: Int,
    val levelPoints: Int,
    val pointsUntilNextLevel: Int,
    val tier: String,
    val memberSince: LocalDate,
    val pointExpirations: ImmutableList<SJAPIPointExpiration>,
    val memberYear: SJAPIMembershipYear
)
