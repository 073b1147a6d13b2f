/*
 * Reads the ticket URL from immediate distributions, returning null when none is present.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.SJAPIImmediateDistributions

internal object OrderRepositoryImplDownloadPdfTicketClosure2x2 : (SJAPIImmediateDistributions) -> String? {
    override fun invoke(distributions: SJAPIImmediateDistributions): String? = distributions.ticketUrl
}
