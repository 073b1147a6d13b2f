/*
 * Callbacks the events presenter drives: full-screen, refresh and show-more loading indicators,
 * loaded or empty transaction lists, errors, hiding the show-more control and closing the screen.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.api.objects.LoyaltyTransaction

interface LoyaltyPointsEventsView : PresenterView {
    fun close()
    fun showLoading()
    fun hideLoading()
    fun onError(error: Throwable)
    fun onTransactionsLoaded(transactions: ImmutableList<LoyaltyTransaction>)
    fun showLoadingMoreTransactions()
    fun hideLoadingMoreTransactions()
    fun onEmptyTransactions()
    fun hideRefreshLoading()
    fun hideShowMore()
}
