/*
 * Model contract for the PDF flow: one call looks up a stored PDF for an order and the other
 * fetches it. Either may complete empty.
 */
package se.sj.android.ticket.pdf

import android.net.Uri

import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Maybe

interface PdfTicketModel : PresenterModel {

    fun getDownloadedPdf(orderId: String): Maybe<Uri>

    fun downloadPdf(orderId: String): Maybe<Uri>
}
