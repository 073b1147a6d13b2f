/*
 * View contract that receives the route subscription to display.
 */
package se.sj.android.traffic.subscriptions

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.repositories.RouteSubscription

interface RouteSubscriptionView : PresenterView {
    fun setRouteSubscription(routeSubscription: RouteSubscription)
}
