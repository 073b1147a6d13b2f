/*
 * Error callback for a ticket activation that logs an unsuccessful move when switching was
 * allowed, reports the error, and then passes it on together with the captured ticket number and
 * request code.
 */
package se.sj.android.ticket.mvp

import se.sj.android.api.ErrorUtils

// region bindings
internal class TicketsListPresenterImplActivateClosure3(
    private val allowSwitchDevice: Boolean,
    private val presenter: TicketsListPresenterImpl,
    private val ticketNumber: String,
    private val requestCode: Int
) : ((Throwable) -> Unit)
{
    override operator fun invoke(
        p_Throwable: Throwable
    ) =
        with(presenter) {
// endregion
            if (allowSwitchDevice) {
                analytics.logLegacyEvent(
                    "tickets - commuter ticket", "move ticket", "no success"
                )
            }
            ErrorUtils.onRxError(p_Throwable)
            // The ticket number and request code come from construction, so the failure handler
            // can tell which request failed.
            onMovingoActivationFailed(p_Throwable, ticketNumber, requestCode)
// region bindings
        }
}
// endregion
