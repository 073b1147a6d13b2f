/*
 * Drives the journey ticket screen. Each onStart subscribes the view to ticket info and barcode
 * results, and reloadBarcode asks for a new barcode through a subject. An SMS send is kept in a
 * field so it can be guarded and cancelled, and onStop cancels it.
 */
package se.sj.android.ticket.details

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import se.sj.android.api.ErrorUtils
import javax.inject.Inject

@FragmentScope
class JourneyTicketPresenterImpl @Inject constructor(
    model: JourneyTicketModel
) : BasePresenter<JourneyTicketView, JourneyTicketModel>(model),
    JourneyTicketPresenter {

    /**
     * Starts with a value, so subscribing in onStart loads the barcode at once without a reload
     * call.
     */
    private val reloadBarcodeSubject = BehaviorSubject.createDefault(Unit)

    /**
     * Non-null only while an SMS send is in flight, which is what blocks a second send.
     */
    private var distributionDisposable: Disposable? = null

    override fun onStart() {
        super.onStart()

        model.ticketInfoObservable
            .doOnError(ErrorUtils::onRxError)
            .subscribe(view::showTicket, view::onFatalError)
            .disposeWith(onStopDisposer)

        reloadBarcodeSubject
            .switchMap { return@switchMap model.barcodeResultObservable }
            .doOnError(ErrorUtils::onRxError)
            .subscribe(view::onTicketBarcodeResult, { view.onTicketBarcodeResult((TicketBarcodeResult.Error(it))) })
            .disposeWith(onStopDisposer)
    }

    override fun reloadBarcode() {
        view.showBarcodeLoading()
        reloadBarcodeSubject.onNext(Unit)
    }

    override fun sendSmsTicket() {
        if (distributionDisposable != null) {
            // Already sending sms
            return
        }

        view.showSmsProgress()

        distributionDisposable = model.distribute()
            .doFinally(view::hideProgress)
            .doFinally { distributionDisposable = null }
            .doOnError(ErrorUtils::onRxError)
            .subscribe(view::showSmsSentDialog, view::onError)
            .disposeWith(onStopDisposer)
    }

    override fun cancelSms() {
        distributionDisposable?.dispose()
    }

    override fun onStop() {
        super.onStop()

        cancelSms()
    }
}
