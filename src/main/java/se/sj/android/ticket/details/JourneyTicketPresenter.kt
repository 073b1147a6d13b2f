/*
 * Presenter contract for the view: barcode reload, SMS ticket send and cancel.
 */
package se.sj.android.ticket.details

import com.melsanor.apputils.common.mvp.Presenter

interface JourneyTicketPresenter : Presenter<JourneyTicketView> {
    fun reloadBarcode()
    fun sendSmsTicket()
    fun cancelSms()
}
