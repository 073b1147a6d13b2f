/*
 * Declares the sealed base for this screen's view holders. It also adds a helper that shows a
 * rebooking match indicator for a departure, arrival or full match and hides it when nothing
 * matches.
 */
package se.sj.android.purchase2.pickprice

import android.view.View

import com.melsanor.apputils.recyclerview.ViewHolder

import se.sj.android.purchase2.ui.TimetableJourney

sealed class PickJourneyPriceViewHolder(
    itemView: View,
) : ViewHolder(itemView)

private fun View.isVisible() = visibility == View.VISIBLE

private fun View.setVisible(visible: Boolean) {
    // Hidden views use GONE, so they take no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The else branch leaves the indicator's visibility untouched for any value not listed.
 */
fun TimetableJourney.RebookedJourneyMatch.setVisibility(matchingIndicator: View) = when (this) {
    TimetableJourney.RebookedJourneyMatch.MATCH_DEPARTURE -> matchingIndicator.setVisibility(View.VISIBLE)
    TimetableJourney.RebookedJourneyMatch.MATCH_ARRIVAL   -> matchingIndicator.setVisibility(View.VISIBLE)
    TimetableJourney.RebookedJourneyMatch.MATCH_FULL      -> matchingIndicator.setVisibility(View.VISIBLE)
    TimetableJourney.RebookedJourneyMatch.MATCH_NONE      -> matchingIndicator.setVisibility(View.GONE)
    else                                                  -> {
    }
}
