/*
 * Holds the navigation route string for the year card activation screen.
 */
package se.sj.android.features.yearcard.activate.year_card

object ActivateYearCardDestination {

  const val route = "ticket/activateYearCard"
}
