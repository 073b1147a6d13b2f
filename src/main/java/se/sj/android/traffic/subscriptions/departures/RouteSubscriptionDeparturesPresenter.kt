/*
 * Presenter for the departures view that can also be asked to retry.
 */
package se.sj.android.traffic.subscriptions.departures

import com.melsanor.apputils.common.mvp.Presenter

interface RouteSubscriptionDeparturesPresenter : Presenter<RouteSubscriptionDeparturesView> {
    fun retry()
}
