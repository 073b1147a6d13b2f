/*
 * Loads the discount chosen for the info details screen and forwards each value to the view while
 * the screen is started. It takes the stations, consumer category, company contract key, start
 * date and discount id from the injected parameter. It observes them through the shared purchase
 * model and disposes the subscription on stop.
 */
package se.sj.android.purchase.discounts.info

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.retry

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import se.sj.android.api.ErrorUtils
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel

class DiscountInfoDetailsPresenterImpl @Inject constructor(
        model: PurchaseDiscountModel,
        private val parameter: DiscountInfoParameter,
)
    : BasePresenter<DiscountInfoDetailsView, PurchaseDiscountModel>(model), DiscountInfoDetailsPresenter {

    /**
     * Subscribing in onStart and disposing with onStopDisposer means the observation restarts each
     * time the screen starts again.
     */
    override fun onStart() {
        super.onStart()
        // Failures are retried with an ExponentialBackoff configured with 3 seconds. Each emitted
        // wrapper is then unwrapped with `!!`, so a null value fails in map, which comes after
        // retry. That failure is not retried and goes to ErrorUtils.onRxError.
        model.observeDiscount(
                        parameter.selectDiscountParameter.fromStation,
                        parameter.selectDiscountParameter.toStation,
                        parameter.selectDiscountParameter.consumerCategory,
                        parameter.selectDiscountParameter.companyContractKey,
                        parameter.startDate,
                        parameter.discountId)
                .retry(backoff = ExponentialBackoff(3, TimeUnit.SECONDS))
                .map { it.value!! }
                .subscribe(
                        view::onDiscountUpdated,
                        ErrorUtils::onRxError
                )
                .disposeWith(onStopDisposer)
    }
}
