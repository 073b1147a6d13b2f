/*
 * Passes both PDF lookups straight to OrderRepository and delivers their results through
 * EnsureMainThreadScheduler, so the presenter's subscribers can update the view directly.
 */
package se.sj.android.ticket.pdf

import android.net.Uri

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler

import io.reactivex.Maybe

import javax.inject.Inject

import se.sj.android.repositories.OrderRepository

class PdfTicketModelImpl @Inject constructor(
        val orderRepository: OrderRepository
) : PdfTicketModel {

    override fun getDownloadedPdf(orderId: String): Maybe<Uri> = orderRepository
            .getDownloadedPdf(orderId)
            .observeOn(EnsureMainThreadScheduler)

    override fun downloadPdf(orderId: String): Maybe<Uri> = orderRepository
            .downloadPdfTicket(orderId)
            .observeOn(EnsureMainThreadScheduler)
}
