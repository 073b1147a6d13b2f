/*
 * Callbacks the PDF presenter drives: a start signal before a real download, then the resulting
 * Uri, an error, or notice that no PDF exists.
 */
package se.sj.android.ticket.pdf

import android.net.Uri

import com.melsanor.apputils.common.mvp.PresenterView

interface PdfTicketView : PresenterView {

    fun onPdfTicketsDownloadStarted()

    fun onPdfTicketsDownloaded(uri: Uri)

    fun onPdfTicketsDownloadFailed(error: Throwable)

    fun onPdfTicketsNotAvailable()
}
