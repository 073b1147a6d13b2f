/*
 * Forwards each set of supported service ids straight to the view's commuter travel mode update.
 */
package se.sj.android.ticket.mvp

internal class TicketsListPresenterImplOnStartClosure10(
    private val view: TicketsListView
) : ((Set<String>) -> Unit)
{
    override operator fun invoke(
        p_ServiceIds: Set<String>
    ) =
            view.onSupportedCommuterTravelModeUpdate(p_ServiceIds)
}
