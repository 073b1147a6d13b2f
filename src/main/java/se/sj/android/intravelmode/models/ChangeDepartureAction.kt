/*
 * Menu action for changing a journey's departure, and also a diffed list item keyed by order and
 * cart token.
 */
package se.sj.android.intravelmode.models

import android.content.Context
import se.sj.android.R
import se.sj.android.intravelmode.InTravelModeFragment
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.util.DiffUtilItem

data class ChangeDepartureAction(val journey: SimpleJourney) : JourneyAction, DiffUtilItem {

    override fun getTitle(context: Context): CharSequence =
            context.getText(R.string.tickets_changeDeparture_action)

    override fun trigger(fragment: InTravelModeFragment) = fragment.changeDeparture(journey)

    /**
     * Identity and contents use the same test, so two actions match only when the other is a
     * ChangeDepartureAction with equal orderId and cartToken; other journey fields are ignored.
     */
    override fun isSameItem(other: DiffUtilItem) = hasSameContents(other)

    override fun hasSameContents(other: DiffUtilItem) = other is ChangeDepartureAction &&
            journey.orderId == other.journey.orderId &&
            journey.cartToken == other.journey.cartToken
}
