/*
 * Receives renew and overflow-menu actions raised by multiride rows in the used-tickets list.
 */
package se.sj.android.ticket.used

import android.view.View
import se.sj.android.ticket.MultirideItem

interface UsedTicketsClickListener {
    fun onRenewMultiride(ticketNumber: String)

    fun showMultirideOverflow(sourceView: View, multirideItem: MultirideItem)
}
