/*
 * Callbacks the ticket presenter drives: ticket and barcode results, SMS progress and outcome, and
 * errors, with onFatalError used when ticket info fails.
 */
package se.sj.android.ticket.details

import com.melsanor.apputils.common.mvp.PresenterView

interface JourneyTicketView : PresenterView {

    fun showBarcodeLoading()

    fun onTicketBarcodeResult(result: TicketBarcodeResult)

    fun showTicket(ticketInfo: TicketInfo)

    fun showSmsProgress()

    fun hideProgress()

    fun showSmsSentDialog()

    fun onError(throwable: Throwable)

    fun onFatalError(throwable: Throwable)
}
