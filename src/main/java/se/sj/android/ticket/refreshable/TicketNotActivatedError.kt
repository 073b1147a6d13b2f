/*
 * The presenter reports this error when a loaded multiride has no barcodes. It exposes a title and
 * message from string resources.
 */
package se.sj.android.ticket.refreshable

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.api.PresentableException
import se.sj.android.api.ResourcePresentableError

internal class TicketNotActivatedError : Exception(), PresentableException {

    /**
     * The getter builds a new ResourcePresentableError each time it is read.
     */
    override val presentableError: PresentableError
        get() =
            ResourcePresentableError(
                    titleRes = R.string.tickets_ticketNotActivated_error_title,
                    messageRes = R.string.tickets_ticketNotActivated_error_text
            )
}
