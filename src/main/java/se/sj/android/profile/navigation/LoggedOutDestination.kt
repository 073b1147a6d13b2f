/*
 * Holds the route string for the single logged-out profile screen.
 */
package se.sj.android.profile.navigation

internal object LoggedOutDestination {
    object LoggedOut {
        const val route = "profile/logged_out"
    }
}
