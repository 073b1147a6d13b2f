/*
 * Presenter contract for the route subscription view, adding only a saved-state key.
 */
package se.sj.android.traffic.subscriptions

import com.melsanor.apputils.common.mvp.Presenter

interface RouteSubscriptionPresenter : Presenter<RouteSubscriptionView> {
    companion object {
        const val KEY_SAVED_STATE = "se.sj.android.traffic.subscriptions.SUBSCRIPTION_PRESENTER_STATE"
    }
}
