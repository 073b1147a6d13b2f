/*
 * Shows the logged-in customer's loyalty point transactions in a list and lets the presenter drive
 * it through the LoyaltyPointsEventsView callbacks. The presenter is injected in onAttach and
 * bound to the lifecycle in onCreate, and the adapter is created in onViewCreated. The presenter
 * then pushes transactions, loading states and the end-of-list flag into the adapter or the
 * indicators. User actions flow back the other way: a swipe-to-refresh calls presenter.onRefresh
 * and a tap on the show-more row calls presenter.onShowMoreTransactions.
 */
package se.sj.android.account.points.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.loggedin.LoggedInNotificationRepository
import se.sj.android.account.points.LoadingIndicator
import se.sj.android.account.points.overview.DaggerLoyaltyPointsEventsComponent
import se.sj.android.account.points.overview.LoyaltyPointsEventsPresenter
import se.sj.android.account.points.overview.LoyaltyPointsEventsView
import se.sj.android.api.objects.LoyaltyTransaction
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ext.updateAppearance
import se.sj.android.util.DiffUtilItem

class LoyaltyPointsEventsFragment : BaseFragment(), LoyaltyPointsEventsView, RecyclerViewItemClickListener<RecyclerView.ViewHolder> {

    /**
     * Lateinit and filled by the Dagger component in onAttach, so it must not be read before the
     * fragment is attached.
     */
    @Inject lateinit var presenter: LoyaltyPointsEventsPresenter

    @Inject lateinit var loggedInNotificationRepository: LoggedInNotificationRepository
    private val loadingIndicator: LoadingIndicator by findView(R.id.loading_indicator)
    private val recyclerView: RecyclerView by findView(R.id.recycler_view)
    private val swipeRefreshLayout: SwipeRefreshLayout by findView(R.id.swipe_refresh_layout)

    private lateinit var adapter: LoyaltyPointsEventsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs here, before onCreate, so presenter and loggedInNotificationRepository
        // are already set when onCreate binds the presenter.
        DaggerLoyaltyPointsEventsComponent
                .builder()
                .sjComponent(SJApplication.getSjComponent(context))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding here lets the presenter follow the fragment's lifecycle instead of being started
        // and stopped by hand.
        bindPresenterToLifecycle(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_loyalty_points_events, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        val context = view.context
        // The adapter is lateinit and set only here, so any view callback that touches it before
        // the view is created throws UninitializedPropertyAccessException.
        adapter = LoyaltyPointsEventsAdapter(context).apply {
            setItemClickListener(this@LoyaltyPointsEventsFragment)
        }
        recyclerView.layoutManager = LinearLayoutManager(this.context)
        recyclerView.adapter = adapter

        swipeRefreshLayout.updateAppearance()
        // A pull gesture only asks the presenter to reload; the spinner stays on until the
        // presenter calls hideRefreshLoading.
        swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
    }

    override fun onTransactionsLoaded(transactions: ImmutableList<LoyaltyTransaction>) {
        // The whole list is replaced on every load, so the presenter must pass all transactions
        // gathered so far, not just the new page.
        adapter.transactions = transactions
    }

    override fun hideRefreshLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun hideShowMore() {
        // Tells the adapter through its allTransactionsFetched flag that no further pages remain.
        adapter.allTransactionsFetched = true
    }

    override fun onEmptyTransactions() {
        // No list is assigned for an empty result; the adapter rebuilds its rows from the state it
        // already holds.
        adapter.rebuildItems()
    }

    override fun showLoading() {
        loadingIndicator.show()
    }

    override fun close() {
        // Do nothing.
    }

    override fun hideLoading() {
        loadingIndicator.hide()
    }

    override fun onError(error: Throwable) {
        showError(error)
    }

    override fun showLoadingMoreTransactions() {
        // The progress row is a flag on the adapter, separate from the full-screen
        // loadingIndicator used for the first load.
        adapter.showProgress = true
    }

    override fun hideLoadingMoreTransactions() {
        adapter.showProgress = false
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        // Each row is cast to DiffUtilItem, and only a ShowMoreButton row reacts; taps on
        // transaction rows are ignored.
        val item = adapter.getItem(holder.adapterPosition) as DiffUtilItem
        when (item) {
            is ShowMoreButton -> presenter.onShowMoreTransactions()
            else -> {
                // Do nothing
            }
        }
    }

    companion object {

        fun newInstance(): LoyaltyPointsEventsFragment {
            return LoyaltyPointsEventsFragment()
        }
    }
}
