/*
 * Exception whose presentable error is built from two string resources: a generic error label and
 * a text about failing to fetch some orders.
 */
package se.sj.android.repositories

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.api.PresentableException
import se.sj.android.api.ResourcePresentableError

class TicketLoadPartiallyFailed : Exception(), PresentableException {

    override val presentableError: PresentableError
        get() = ResourcePresentableError(
            R.string.general_generic_error_label,
            R.string.tickets_failedToFetchSomeOrders_text
        )
}
