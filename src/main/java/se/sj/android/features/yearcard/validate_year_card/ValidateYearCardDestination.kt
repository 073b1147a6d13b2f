/*
 * Holds the navigation route string for the year card validation screen.
 */
package se.sj.android.features.yearcard.validate_year_card

object ValidateYearCardDestination {

  const val route = "ticket/validateYearCard"
}
