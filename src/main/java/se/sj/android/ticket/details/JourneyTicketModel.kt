/*
 * Model contract for a ticket: barcode state and ticket info as streams, plus a one-shot
 * distribute action.
 */
package se.sj.android.ticket.details

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Completable
import io.reactivex.Observable

interface JourneyTicketModel : PresenterModel {
    val barcodeResultObservable: Observable<TicketBarcodeResult>

    val ticketInfoObservable: Observable<TicketInfo>

    fun distribute(): Completable
}
