/*
 * Menu action that takes its title from a string resource and, when triggered, asks the fragment
 * to cancel the ticket for its journey.
 */
package se.sj.android.intravelmode.models

import android.content.Context
import se.sj.android.R
import se.sj.android.intravelmode.InTravelModeFragment
import se.sj.android.journey.models.SimpleJourney

data class CancelTicketAction(val journey: SimpleJourney) : JourneyAction {

    override fun getTitle(context: Context): CharSequence =
            context.getText(R.string.tickets_cancelTicket_action)

    override fun trigger(fragment: InTravelModeFragment) = fragment.cancelTicket(journey)
}
