/*
 * Exception carrying title and message string resources that explain a discount cannot be
 * canceled, for code that shows a PresentableException's error.
 */
package se.sj.android.ticket.modify.cancel.discount

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.api.PresentableException
import se.sj.android.api.ResourcePresentableError

class DiscountCannotBeCanceledException : Exception(), PresentableException {
    override val presentableError: PresentableError = ResourcePresentableError(
            R.string.tickets_discountCannotBeCanceled_error_title,
            R.string.tickets_discountCannotBeCanceled_error_message
    )
}
