/*
 * Callback that passes each PurchaseJourneyParameter unchanged to the captured view's
 * onOpenPurchaseFlow; it does no work of its own and keeps no state besides the view.
 */
package se.sj.android.ticket.mvp

import se.sj.android.purchase2.PurchaseJourneyParameter

// region bindings
internal class TicketsListPresenterImplOpenPurchaseFlowClosure(
        private val view: TicketsListView
) : ((PurchaseJourneyParameter) -> Unit)
{
    override operator fun invoke(
            p_Parameter: PurchaseJourneyParameter
    ) =
            with(view) {
// endregion
                onOpenPurchaseFlow(p_Parameter)
// region bindings
            }
}
// endregion
