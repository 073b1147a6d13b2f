/*
 * Success callback for a Multiride result that, when device switching was allowed, records a
 * successful commuter ticket move through the presenter's analytics.
 */
package se.sj.android.ticket.mvp

import se.sj.android.repositories.Multiride

// region bindings
internal class TicketsListPresenterImplActivateClosure2(
    private val allowSwitchDevice: Boolean,
    private val presenter: TicketsListPresenterImpl
) : ((Multiride) -> Unit)
{
    /**
     * The Multiride itself is ignored; only the captured flag decides whether anything happens.
     */
    override operator fun invoke(
        p_Multiride: Multiride
    ) =
        with(presenter) {
// endregion
            if (allowSwitchDevice) {
                analytics.logLegacyEvent(
                    "tickets - commuter ticket", "move ticket", "success"
                )
            }
// region bindings
        }
}
// endregion
