/*
 * Stateless error handler that forwards any throwable to ErrorUtils.onRxError and does nothing
 * else.
 */
package se.sj.android.ticket.mvp

import se.sj.android.api.ErrorUtils

internal object TicketsListPresenterImplLoadSegmentForActionClosure2 : ((Throwable) -> Unit)
{
    override operator fun invoke(
        p_Throwable: Throwable
    ) =
            ErrorUtils.onRxError(p_Throwable)
}
