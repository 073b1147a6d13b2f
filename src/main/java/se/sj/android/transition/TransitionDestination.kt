/*
 * Holds the route name shared by the nav host and its screen.
 */
package se.sj.android.transition

object TransitionDestination {
    const val route = "transition"
}
