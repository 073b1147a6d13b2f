/*
 * Signals that a multiride was cancelled, and exposes a presentable error built from a string
 * resource for display.
 */
package se.sj.android.repositories

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.api.PresentableException
import se.sj.android.api.ResourcePresentableError

class MultirideWasCancelledException : Exception(), PresentableException {
    override val presentableError: PresentableError get() = ResourcePresentableError(
        messageRes = R.string.tickets_multirideWasCancelled_error_text,
    )
}
