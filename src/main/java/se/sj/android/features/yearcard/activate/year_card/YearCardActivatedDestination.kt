/*
 * Holds the navigation route string for the year card activated screen.
 */
package se.sj.android.features.yearcard.activate.year_card

object YearCardActivatedDestination {

  const val route = "ticket/yearCardActivated"
}
