package se.sj.android.ticket.travelpass_details.navigation

import android.content.Context

/**
 * Opens the details screens of the older travel pass kinds (multiride tickets and Movingo cards).
 */
interface OldTravelPassDetailsNavigator {
    fun navigateToMultirideDetails(context: Context, travelPassId: String)

    fun navigateToMovingoDetails(context: Context, travelPassId: String)
}
