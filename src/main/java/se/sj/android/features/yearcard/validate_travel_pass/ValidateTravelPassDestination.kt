/*
 * Holds the route string shared by the activity's NavHost and its modal destination.
 */
package se.sj.android.features.yearcard.validate_travel_pass

object ValidateTravelPassDestination {
    const val route = "ticket/validateTravelPass"
}
