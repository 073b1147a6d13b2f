/*
 * Data contract for the route subscription presenter: a stream of the possibly empty subscription,
 * plus marking its messages read.
 */
package se.sj.android.traffic.subscriptions

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable

import se.sj.android.repositories.RouteSubscription

interface RouteSubscriptionModel : PresenterModel {
    val routeSubscriptionObservable: Observable<Optional<RouteSubscription>>
    fun markMessagesReadForSubscription()
}
