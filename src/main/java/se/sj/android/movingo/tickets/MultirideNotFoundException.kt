/*
 * Thrown when no multiride exists for a ticket id. Its presentable error uses the
 * cancelled-multiride message, and a new error object is built on each read.
 */
package se.sj.android.movingo.tickets

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.api.PresentableException
import se.sj.android.api.ResourcePresentableError

class MultirideNotFoundException(val ticketId: String) : Exception("No multiride with ticket ID $ticketId exists"), PresentableException {
    override val presentableError: PresentableError
        get() = ResourcePresentableError(null, R.string.tickets_multirideWasCancelled_error_text, false, null)
}
