/*
 * Presents a customer's loyalty transactions page by page, keeping two pieces of state in memory:
 * the list shown so far and the start date of the oldest window fetched. The first start and
 * onRefresh replace both with the latest window. onStart reuses the list if one exists, and
 * onShowMoreTransactions steps the start date one window back and appends what it finds. Each
 * fetch is observed on the main thread before it touches the view and is disposed on stop, so a
 * request cut off by a stop leaves the state unchanged.
 */
package se.sj.android.account.points.events

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.account.points.overview.LoyaltyPointsEventsModel
import se.sj.android.account.points.overview.LoyaltyPointsEventsPresenter
import se.sj.android.account.points.overview.LoyaltyPointsEventsView
import se.sj.android.api.ServerTimeCalculator
import se.sj.android.api.objects.LoyaltyTransaction
import se.sj.android.preferences.Preferences

/**
 * Loads the loyalty transactions [MONTHS_PER_PAGE] months at a time, counted back from today's
 * server date: the latest months on start and on refresh, and the months before the oldest loaded
 * ones on each show more. A show more that finds nothing ends the paging.
 */
internal class LoyaltyPointsEventsPresenterImpl @Inject constructor(
    model: LoyaltyPointsEventsModel,
    private val preferences: Preferences,
) : BasePresenter<LoyaltyPointsEventsView, LoyaltyPointsEventsModel>(model), LoyaltyPointsEventsPresenter {

    /**
     * Null until the first successful load; holds the newest window first, with older pages
     * appended at the end.
     */
    private var transactions: ImmutableList<LoyaltyTransaction>? = null
    /**
     * Start of the oldest window fetched; the next show more ends on the day before it.
     */
    private var loadedFrom: LocalDate? = null

    override fun onStart() {
        super.onStart()
        // Transactions already loaded are shown again instead of being fetched anew.
        val loaded = transactions
        if (loaded == null) {
            // The full loading state is shown only for a first load; refreshes are ended by
            // hideRefreshLoading instead.
            view.showLoading()
            loadLatest()
        } else {
            showTransactions(loaded)
        }
    }

    override fun onRefresh() {
        // A refresh resets both fields to the latest window, so earlier older pages are dropped
        // and show more starts over from there.
        loadLatest()
    }

    override fun onShowMoreTransactions() {
        // Does nothing until a first load has succeeded.
        val to = loadedFrom ?: return
        val from = to.minusMonths(MONTHS_PER_PAGE)
        view.showLoadingMoreTransactions()
        // Ending on the day before loadedFrom keeps windows from overlapping. With loadedFrom on
        // day 10 of month M, this asks for day 10 of M-3 through day 9 of M.
        model.fetchTransactions(from, to.minusDays(1))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ older ->
                view.hideLoadingMoreTransactions()
                // Moved back even when the window is empty.
                loadedFrom = from
                if (older.isEmpty()) {
                    view.hideShowMore()
                } else {
                    // Older transactions are appended after those already loaded.
                    val all = ImmutableList.builder<LoyaltyTransaction>()
                        .addAll(transactions.orEmpty())
                        .addAll(older)
                        .build()
                    transactions = all
                    showTransactions(all)
                }
            }, { error ->
                view.hideLoadingMoreTransactions()
                // On error loadedFrom is left as it was, so the next show more retries the same
                // window.
                view.onError(error)
            })
            .disposeWith(onStopDisposer)
    }

    private fun loadLatest() {
        val today = ServerTimeCalculator.getEstimatedServerTime(preferences).toLocalDate()
        // Only year, month and day are taken, so the window is made of whole days of the estimated
        // server date rather than the device's.
        val to = LocalDate.of(today.year, today.monthValue, today.dayOfMonth)
        // minusMonths clamps to the end of a shorter month, so a window ending on day 31 may start
        // on day 30 or earlier.
        val from = to.minusMonths(MONTHS_PER_PAGE)
        model.fetchTransactions(from, to)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ latest ->
                view.hideLoading()
                view.hideRefreshLoading()
                loadedFrom = from
                // Replaces the whole list rather than merging it with pages loaded earlier.
                transactions = latest
                showTransactions(latest)
            }, { error ->
                view.hideLoading()
                view.hideRefreshLoading()
                view.onError(error)
            })
            .disposeWith(onStopDisposer)
    }

    private fun showTransactions(transactions: ImmutableList<LoyaltyTransaction>) {
        // An empty list, whether fresh or cached, goes to onEmptyTransactions instead of to
        // onTransactionsLoaded.
        if (transactions.isEmpty()) {
            view.onEmptyTransactions()
        } else {
            view.onTransactionsLoaded(transactions)
        }
    }

    companion object {
        /**
         * A Long because LocalDate.minusMonths takes a long; 3 makes each page cover three months.
         */
        private const val MONTHS_PER_PAGE = 3L
    }
}
