/*
 * Presenter for the events screen, reacting to show-more and refresh requests.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.mvp.Presenter

interface LoyaltyPointsEventsPresenter : Presenter<LoyaltyPointsEventsView> {
    fun onShowMoreTransactions()

    fun onRefresh()
}
