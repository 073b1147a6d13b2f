/*
 * Holds the figures an overview of a point account needs: balance, points to the next level,
 * level, membership dates and upcoming point expirations.
 */
package se.sj.android.profile.point_account

import java.time.LocalDate
import se.sj.android.profile.repository.MembershipYear
import se.sj.android.profile.repository.PointExpiration
import se.sj.android.profile.repository.PrioLevel

data class OverviewState(
  val pointBalance: Int,
  val pointsToNextLevel: Int,
  val prioLevel: PrioLevel,
  val prioLevelPoints: Int,
  val memberSince: LocalDate,
  val membershipYear: MembershipYear,
  val pointExpirations: List<PointExpiration>,
)
