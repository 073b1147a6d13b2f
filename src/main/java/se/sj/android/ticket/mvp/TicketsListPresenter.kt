/*
 * Declares the actions the tickets list view can ask of its presenter: activating for a ticket,
 * handling multirides and discounts, opening ticket details or traffic info, and cancelling a
 * multiride barcode download.
 */
package se.sj.android.ticket.mvp

import se.sj.android.purchase.UsableDiscount
import se.sj.android.ticket.MultirideItem

interface TicketsListPresenter : TicketsPresenter<TicketsListView> {
    fun activate(ticketNumber: String, allowSwitchDevice: Boolean, requestCode: Int)
    fun onActiveCommuteClicked(item: MultirideItem)
    fun onShowMultirideInTravelMode(item: MultirideItem)
    fun showCurrentDiscount()
    fun openPurchaseFlow(discount: UsableDiscount)
    fun showDetailsForTicketNumber(ticketNumber: String)
    fun showTrafficInfoForTicketNumber(ticketNumber: String)
    fun showMultiride(ticketId: String)
    fun cancelMultirideBarcodeDownload()
}
