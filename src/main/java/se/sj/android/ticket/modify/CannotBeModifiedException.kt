/*
 * Error for a ticket that cannot be modified, carrying string resource ids for the title and
 * message it presents.
 */
package se.sj.android.ticket.modify

import se.sj.android.PresentableError
import se.sj.android.api.PresentableException
import se.sj.android.api.ResourcePresentableError

class CannotBeModifiedException(title: Int, message: Int) : Exception(), PresentableException {
    override val presentableError: PresentableError = ResourcePresentableError(
            titleRes = title,
            messageRes = message
    )
}
