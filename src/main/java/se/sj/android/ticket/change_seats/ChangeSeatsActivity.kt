package se.sj.android.ticket.change_seats

import androidx.navigation.NavHostController

/**
 * True only when a destination sits beneath the current one, i.e. navigating up stays inside this
 * graph.
 */
internal fun NavHostController.hasPreviousDestination(): Boolean {
    return previousBackStackEntry?.destination != null
}
