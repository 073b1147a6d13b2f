/*
 * Presenter contract: start a PDF ticket download for an order, or cancel the one running.
 */
package se.sj.android.ticket.pdf

import com.melsanor.apputils.common.mvp.Presenter

interface PdfTicketPresenter : Presenter<PdfTicketView> {

    fun downloadPdfTickets(orderId: String)

    fun cancelPdfTicketsDownload()
}
