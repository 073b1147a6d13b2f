/*
 * Declares the callbacks that ticket list rows use to report user actions to their host, such as
 * showing, renewing or reactivating multiride tickets, activating tickets by number, and tapping
 * banners or the missing and used ticket entries.
 */
package se.sj.android.ticket.list

import android.view.View
import se.sj.android.purchase2.informationbanner.InformationBanner
import se.sj.android.ticket.MultirideItem

interface TicketListClickListener {

    fun showMultirideBarcode(ticketId: String)
    fun activateTicket(ticketNumber: String)
    fun onMissingTicketsClicked()
    fun onUsedTicketsClicked()
    fun onTrafficInfoIsDownBannerClicked(banner: InformationBanner)
    fun showMultirideOverflow(sourceView: View, multirideItem: MultirideItem)
    fun onShowMultirideDepartures(ticketId: String)
    fun onShowMultirideInTravelMode(item: MultirideItem)
    fun onActiveCommuteClicked(item: MultirideItem)
    fun reactivateTicket(ticketNumber: String)
    fun onRenewMultiride(ticketNumber: String)
    fun onUseRebookValueClicked()
    fun onShowMovingoAllRoutesBookingDisabledMessage()
}
