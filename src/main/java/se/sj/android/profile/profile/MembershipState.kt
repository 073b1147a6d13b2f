/*
 * Bundles a member's priority level, point totals, progress bar values and expiring points into
 * one immutable value, compared by content.
 */
package se.sj.android.profile.profile

import se.sj.android.profile.repository.PointExpiration
import se.sj.android.profile.repository.PrioLevel

data class MembershipState(
    val prioLevel: PrioLevel,
    val totalPoints: Int,
    val progressBarState: PointProgressBarState,
    val currentPrioLevelPoints: Int,
    val totalPointsForThisLevel: Int,
    val pointsUntilNextPrioLevel: Int,
    val pointExpirations: List<PointExpiration>,
    val prioLevelPoints: Int,
    val active: Boolean
)
