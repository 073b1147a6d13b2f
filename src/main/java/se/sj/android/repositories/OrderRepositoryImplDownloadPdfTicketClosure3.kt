/*
 * Forwards any error it receives to ErrorUtils.onRxError and returns nothing.
 */
package se.sj.android.repositories

import se.sj.android.api.ErrorUtils

internal object OrderRepositoryImplDownloadPdfTicketClosure3 : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        ErrorUtils.onRxError(error)
    }
}
