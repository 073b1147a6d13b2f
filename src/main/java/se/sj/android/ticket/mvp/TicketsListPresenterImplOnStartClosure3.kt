/*
 * Error handler with no state that reports the throwable through ErrorUtils.onRxError.
 */
package se.sj.android.ticket.mvp

import se.sj.android.api.ErrorUtils

internal object TicketsListPresenterImplOnStartClosure3 : ((Throwable) -> Unit)
{
    override operator fun invoke(
        p_Throwable: Throwable
    ) =
            ErrorUtils.onRxError(p_Throwable)
}
