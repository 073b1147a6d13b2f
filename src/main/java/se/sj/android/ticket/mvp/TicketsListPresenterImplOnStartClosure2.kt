/*
 * Relays each boolean saying whether used tickets exist, unchanged, to the view's
 * hasUsedTicketsUpdated, and keeps no state besides the view.
 */
package se.sj.android.ticket.mvp

// region bindings
internal class TicketsListPresenterImplOnStartClosure2(
        private val view: TicketsListView
) : ((Boolean) -> Unit)
{
    override operator fun invoke(
            p_HasUsedTickets: Boolean
    ) =
            with(view) {
// endregion
                hasUsedTicketsUpdated(p_HasUsedTickets)
// region bindings
            }
}
// endregion
