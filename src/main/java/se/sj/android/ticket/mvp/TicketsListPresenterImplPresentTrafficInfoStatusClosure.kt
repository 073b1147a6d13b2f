/*
 * Forwards each traffic information result, an Optional InformationBanner, to the view's
 * onTrafficInfoStatusChanged without unwrapping it.
 */
package se.sj.android.ticket.mvp

import com.melsanor.apputils.common.util.Optional

import se.sj.android.purchase2.informationbanner.InformationBanner

// region bindings
internal class TicketsListPresenterImplPresentTrafficInfoStatusClosure(
        private val view: TicketsListView
) : ((Optional<InformationBanner>) -> Unit)
{
    /**
     * The Optional is passed as is, so the view itself must handle the case where no banner is
     * present.
     */
    override operator fun invoke(
            p_Message: Optional<InformationBanner>
    ) =
            with(view) {
// endregion
                onTrafficInfoStatusChanged(p_Message)
// region bindings
            }
}
// endregion
