/*
 * Shows a CollapsedMultiride on the view by passing it to showMultirideTicket; the ride arrives as
 * the callback argument and is not modified here.
 */
package se.sj.android.ticket.mvp

import se.sj.android.repositories.CollapsedMultiride

// region bindings
internal class TicketsListPresenterImplShowCurrentDiscountClosure(
        private val view: TicketsListView
) : ((CollapsedMultiride) -> Unit)
{
    override operator fun invoke(
            p_Ride: CollapsedMultiride
    ) =
            with(view) {
// endregion
                showMultirideTicket(p_Ride)
// region bindings
            }
}
// endregion
