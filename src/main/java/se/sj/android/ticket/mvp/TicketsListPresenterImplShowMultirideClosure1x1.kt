/*
 * Subscription callback that tells the presenter's view a barcode download has started; the
 * Disposable it receives is ignored.
 */
package se.sj.android.ticket.mvp

import io.reactivex.disposables.Disposable

// region bindings
internal class TicketsListPresenterImplShowMultirideClosure1x1(
    private val presenter: TicketsListPresenterImpl
) : ((Disposable) -> Unit)
{
    override operator fun invoke(
        p_Disposable: Disposable
    ) =
            presenter.view.onBarcodeDownloadStarted()
}
// endregion
