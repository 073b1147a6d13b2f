/*
 * Lets a user download an order's PDF tickets and open them: showPdfsFor hands the order id to the
 * injected presenter, which reports back through the PdfTicketView callbacks. The fragment keeps
 * one progress dialog handle, which is set when a download starts and released on dismissal, on
 * stop, or when any result callback arrives. Injection runs in onAttach, before onCreate binds the
 * presenter, so the presenter exists by the time it is bound.
 */
package se.sj.android.ticket.pdf

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ProgressDialogBuilder
import se.sj.android.util.IntentUtils

/** Workflow for downloading PDF tickets from server and displaying them in an app. */
class PdfTicketFragment : BaseFragment(), PdfTicketView {

    @Inject lateinit var presenter: PdfTicketPresenter
    private var pdfDownloadProgressDialog: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new component is built on each attach from the app's SjComponent, and the presenter
        // field is only usable after this call.
        DaggerPdfTicketComponent.builder()
                .sjComponent(SJApplication.getSjComponent(context))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle and saved state registry under a fixed
        // key.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry,
                "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onStop() {
        super.onStop()
        // Only the handle is dropped here, because the dialog was registered with disposeOnStop
        // when shown, so the next start can open a fresh dialog.
        pdfDownloadProgressDialog = null
    }

    fun showPdfsFor(orderId: String) {
        presenter.downloadPdfTickets(orderId)
    }

    override fun onPdfTicketsDownloadStarted() {
        // A repeated start callback while a dialog is still tracked must not stack a second
        // dialog.
        if (pdfDownloadProgressDialog != null) {
            return
        }
        // Touching outside does not close it, and cancelling asks the presenter to dispose the
        // download. Any dismissal clears the handle.
        pdfDownloadProgressDialog = ProgressDialogBuilder(requireContext())
                .setIndeterminate(true)
                .setCanceledOnTouchOutside(false)
                .setMessage(R.string.tickets_downloadingPdf_label)
                .onDismissed { pdfDownloadProgressDialog = null }
                .onCanceled { presenter.cancelPdfTicketsDownload() }
                .show()
                .also { it.disposeOnStop() }
    }

    override fun onPdfTicketsDownloaded(uri: Uri) {
        // The dialog may never have been shown, so the dispose call is null-safe.
        pdfDownloadProgressDialog?.dispose()
        IntentUtils.showPdf(requireContext(), uri)
    }

    override fun onPdfTicketsDownloadFailed(error: Throwable) {
        pdfDownloadProgressDialog?.dispose()
        showError(error)
    }

    /**
     * Reached when neither a stored PDF nor the download returned a Uri. It shows a generic title
     * with a PDF-specific message.
     */
    override fun onPdfTicketsNotAvailable() {
        pdfDownloadProgressDialog?.dispose()
        showError(R.string.general_generic_error_label, R.string.tickets_downloadPdfFailed_error_text)
    }
}
