/*
 * Holds the route string that names the prio card navigation destination.
 */
package se.sj.android.profile.prio

object SJPrioCardDestination {
  const val route = "sj-prio-card"
}
