/*
 * Journey action that shows the remove label and, when triggered, asks the fragment to remove the
 * order with this id.
 */
package se.sj.android.intravelmode.models

import android.content.Context
import se.sj.android.R
import se.sj.android.intravelmode.InTravelModeFragment

internal data class RemoveAction(val orderId: String) : JourneyAction {

    override fun getTitle(context: Context): CharSequence {
        return context.getText(R.string.tickets_removeTicket_action)
    }

    /**
     * The order id is passed unchanged to the fragment.
     */
    override fun trigger(fragment: InTravelModeFragment) {
        fragment.removeOrder(orderId)
    }
}
