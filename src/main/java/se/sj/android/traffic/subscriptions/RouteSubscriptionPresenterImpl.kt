/*
 * On every start, it reads the current route subscription once, marks its messages read, and shows
 * it on the main thread. The work is disposed on stop, so a result that arrives after stop is not
 * delivered.
 */
package se.sj.android.traffic.subscriptions

import com.melsanor.apputils.common.dagger.ActivityScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.unwrapOptional
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.observeOnMain
import javax.inject.Inject

@ActivityScope
class RouteSubscriptionPresenterImpl @Inject constructor(
        model: RouteSubscriptionModel
) : BasePresenter<RouteSubscriptionView, RouteSubscriptionModel>(model), RouteSubscriptionPresenter {

    override fun onStart() {
        super.onStart()
        // firstOrError takes only the subscription present now, so later changes reach the view
        // only on the next start.
        model
                .routeSubscriptionObservable
                .firstOrError()
                .unwrapOptional()
                .doOnSuccess { model.markMessagesReadForSubscription() }
                .observeOnMain()
                .subscribe(
                        { view.setRouteSubscription(it) },
                        ErrorUtils::onRxError
                )
                .disposeWith(onStopDisposer)
    }
}
