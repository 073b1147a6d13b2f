/*
 * Journey action that shows the rebook label and passes its stored journey to the fragment when
 * triggered.
 */
package se.sj.android.intravelmode.models

import android.content.Context
import se.sj.android.R
import se.sj.android.intravelmode.InTravelModeFragment
import se.sj.android.journey.models.SimpleJourney

internal data class RebookAction(val journey: SimpleJourney) : JourneyAction {

    /**
     * The title is read from a string resource, so it follows the device locale.
     */
    override fun getTitle(context: Context): CharSequence {
        return context.getText(R.string.tickets_rebookTicket_action)
    }

    /**
     * Only forwards to the fragment, which owns the rebooking flow.
     */
    override fun trigger(fragment: InTravelModeFragment) {
        fragment.rebookJourney(journey)
    }
}
