/*
 * Defines the callbacks through which the presenter reports the multiride's load state, barcode
 * rendering and barcode reload progress and failures.
 */
package se.sj.android.ticket.refreshable

import android.graphics.Bitmap
import com.melsanor.apputils.common.mvp.PresenterView
import org.threeten.bp.LocalDateTime

interface RefreshableTicketView : PresenterView {

    fun onMultirideTicketLocked(unlockDateTime: LocalDateTime?)

    fun onMultirideFailedToLoad(throwable: Throwable)

    fun onMultirideExpired()

    fun onBarcodeNotAvailable()

    fun onBarcodeUpdated(barcode: Bitmap)

    /**
     * After this call, one of onBarcodeRefreshed or onBarcodeRefreshFailed follows, unless the
     * ticket turns out to be locked.
     */
    fun onBarcodeRefreshStarted()

    fun onBarcodeRefreshed()

    fun onBarcodeRefreshFailed(throwable: Throwable)

    fun onBarcodeExpired()

    fun onMultirideUpdated(multiride: MultirideTicket)

    fun onMTBKeysMissing()
}
