/*
 * Runs at most one PDF ticket download at a time. It asks the model for a stored PDF first and
 * only downloads when none is found, then reports progress, result, failure or unavailability to
 * the view.
 */
package se.sj.android.ticket.pdf

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class PdfTicketPresenterImpl @Inject constructor(
        model: PdfTicketModel
) : BasePresenter<PdfTicketView, PdfTicketModel>(model),
        PdfTicketPresenter {

    /**
     * Non-null while a download subscription is live. doFinally resets it on success, error, empty
     * completion or disposal.
     */
    private var ticketsDownload: Disposable? = null

    override fun downloadPdfTickets(orderId: String) {
        // A second call while one download is running is ignored.
        if (ticketsDownload != null) {
            return
        }
        // Example: if a stored PDF exists, the view gets its Uri with no started callback. If
        // nothing is stored, the empty completion fires onPdfTicketsDownloadStarted before the
        // download subscribes, and an empty download ends in onPdfTicketsNotAvailable.
        ticketsDownload = model.getDownloadedPdf(orderId)
                .doOnComplete { view.onPdfTicketsDownloadStarted() }
                .switchIfEmpty(model.downloadPdf(orderId))
                .doFinally { ticketsDownload = null }
                .subscribe(view::onPdfTicketsDownloaded, view::onPdfTicketsDownloadFailed, view::onPdfTicketsNotAvailable)
                .disposeWith(onStopDisposer)
    }

    override fun cancelPdfTicketsDownload() {
        ticketsDownload?.dispose()
    }
}
