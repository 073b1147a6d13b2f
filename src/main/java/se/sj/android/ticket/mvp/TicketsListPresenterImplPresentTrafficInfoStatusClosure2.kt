/*
 * Stateless error handler that forwards the throwable to ErrorUtils.onRxError and nothing more.
 */
package se.sj.android.ticket.mvp

import se.sj.android.api.ErrorUtils

internal object TicketsListPresenterImplPresentTrafficInfoStatusClosure2 : ((Throwable) -> Unit)
{
    override operator fun invoke(
            p_Throwable: Throwable
    ) =
            ErrorUtils.onRxError(p_Throwable)
}
