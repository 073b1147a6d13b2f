// Presenter of the payment success screen, written from its component, model and view.
package se.sj.android.purchase.journey.book

import android.os.Parcelable
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import javax.inject.Inject
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.flattenOptional
import se.sj.android.ticket.mvp.BaseTicketsPresenter

/**
 * Shows the journeys of the new order and, for a converted card payment, its DCC details; the
 * discounts are reloaded once, since the order may have used or bought one.
 */
@FragmentScope
internal class PaymentSuccessPresenterImpl @Inject constructor(
    model: PaymentSuccessModel,
    private val analytics: SJAnalytics,
) : BaseTicketsPresenter<PaymentSuccessView, PaymentSuccessModel, Parcelable>(model),
    PaymentSuccessPresenter {

    override lateinit var parameter: PaymentSuccessParameter

    override fun onAttach() {
        super.onAttach()
        model.reloadDiscounts()
    }

    override fun onStart() {
        super.onStart()
        model.observeJourneysForOrder(parameter.newOrderId)
            .ensureObserveOnMain()
            .subscribe({ journeys -> view.onJourneysUpdated(journeys) }, { ErrorUtils.onRxError(it) })
            .disposeWith(onStopDisposer)

        model.observeDccInformation(parameter.newOrderId)
            .flattenOptional()
            .filter { it.dccDebitInformation != null }
            .ensureObserveOnMain()
            .subscribe({ view.showDccInformation(it) }, { ErrorUtils.onRxError(it) })
            .disposeWith(onStopDisposer)
    }
}
