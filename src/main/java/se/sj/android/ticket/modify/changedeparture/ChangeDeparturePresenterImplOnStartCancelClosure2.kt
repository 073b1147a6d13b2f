/*
 * Error callback that hands each Throwable to the captured presenter's handleError and does
 * nothing else.
 */
package se.sj.android.ticket.modify.changedeparture

internal class ChangeDeparturePresenterImplOnStartCancelClosure2(private val presenter: ChangeDeparturePresenterImpl) :
    @JvmSuppressWildcards Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.handleError(error)
    }
}
