package se.sj.android.ticket.details

import android.graphics.Bitmap

import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.Multiride
import se.sj.android.ticket.TicketKey

interface JourneyTicketsView : PresenterView {

    fun onError(throwable: Throwable)

    fun onJourneyNotFound()

    /**
     * Unlike onError, this ends the screen with the given error.
     */
    fun finishWithError(throwable: Throwable)

    fun onTicketKeysUpdated(keys: List<TicketKey>)

    /**
     * Called when there's a movingo multiride found for the journey
     * or it finds out that the journey have no movingo services
     */
    fun onAssociatedMultirideUpdated(multiride: CollapsedMultiride?)

    /**
     * Receives the multiride passed to showMultirideBarcode together with its rendered barcode.
     */
    fun onShowMultirideBarcode(multiride: Multiride, barcode: Bitmap)
}
