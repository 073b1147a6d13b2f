// Written for the build: the subscribed route's timetable screen, from its injector, component, activity and the station details screen beside it.
package se.sj.android.traffic.subscriptions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import java.time.LocalDate
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.BasicLocation
import se.sj.android.api.objects.Remark
import se.sj.android.core.Navigator
import se.sj.android.databinding.FragmentRouteSubscriptionBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter
import se.sj.android.repositories.RouteSubscription
import se.sj.android.traffic.JumpToDateItem
import se.sj.android.traffic.TrafficAdapter
import se.sj.android.traffic.TrafficAdapterState
import se.sj.android.traffic.TrafficPresenter
import se.sj.android.traffic.TrafficTimetable
import se.sj.android.traffic.TrafficView
import se.sj.android.traffic.TrainItem
import se.sj.android.traffic.TrainType
import se.sj.android.traffic.remarks.RemarksActivity
import se.sj.android.traffic.remarks.RemarksView
import se.sj.android.traffic.remarks.StationRemarksPresenter
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionDetailsActivity
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionDetailsFragment
import se.sj.android.ui.BaseFragment
import se.sj.android.util.PresentationUtils

/**
 * One fragment serves as the view of three presenters. The route subscription presenter delivers
 * the subscription, and its stations go to the traffic presenter. That presenter reports
 * timetable, loading and date state, and the date and station it reports go on to the remarks
 * presenter, whose remarks fill the remarks bar.
 */
class RouteSubscriptionFragment :
    BaseFragment(),
    RouteSubscriptionView,
    TrafficView,
    RemarksView,
    TrafficAdapter.ClickListener {

    @Inject lateinit var remarksPresenter: StationRemarksPresenter
    @Inject lateinit var trafficPresenter: TrafficPresenter
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var routeSubscriptionPresenter: RouteSubscriptionPresenter
    @Inject lateinit var navigator: Navigator

    /**
     * Null until the presenter delivers the subscription. It is kept so the title can be bound
     * once the view exists and so the edit menu has something to open.
     */
    private var routeSubscription: RouteSubscription? = null
    /**
     * The last remarks delivered; the remarks bar opens this list.
     */
    private var remarks: List<Remark> = emptyList()

    /**
     * Built lazily because it needs a context, which exists only once the fragment is attached.
     */
    private val adapterState: TrafficAdapterState by lazy { TrafficAdapterState(requireContext(), true) }

    /**
     * Lazily created from the recycler view's context, so it is first touched in
     * setupRecyclerView, after the view is inflated.
     */
    private val adapter: TrafficAdapter by lazy {
        TrafficAdapter(binding.recyclerView.context, adapterState, this)
    }

    private val binding: FragmentRouteSubscriptionBinding by viewBinding(RouteSubscriptionFragmentBindingClosure2)

    /**
     * Injection happens here, before onCreate uses the presenters. The component is built for the
     * subscription id from the arguments, and the !! throws if newInstance was given a null id.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerRouteSubscriptionComponent.builder()
            .sjComponent(SJApplication.getSjComponent(requireContext()))
            .routeSubscriptionId(requireArguments().getString(ARG_ROUTE_SUBSCRIPTION_SERVER_ID)!!)
            .build()
            .inject(this)
    }

    /**
     * Options menu participation is needed for the edit action. Each presenter saves its state
     * under its own key in savedStateRegistry, so their saved states do not collide.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        trafficPresenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE",
        )
        remarksPresenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "se.sj.android.traffic.remarks.REMARKS_PRESENTER_STATE",
        )
        routeSubscriptionPresenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            RouteSubscriptionPresenter.KEY_SAVED_STATE,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_route_subscription, container, false)

    /**
     * The remarks bar starts hidden, and showRemarks reveals it only when there is at least one
     * remark. The title is bound here because setRouteSubscription may have run before the view
     * existed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonInitToolbar(binding.toolbar, binding.appBarLayout)
        binding.trafficRemarksBar.root.setOnClickListener { showRemarks() }
        binding.trafficRemarksBar.root.visibility = View.GONE
        setupRecyclerView()
        routeSubscription?.let { bindTitle(it) }
    }

    private fun setupRecyclerView() {
        adapter.setItemClickListener(object : RecyclerViewItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClicked(holder: RecyclerView.ViewHolder) {
                // Only trains and jump-to-date rows react to a click; any other item type is
                // ignored. The train's date is rebuilt as a LocalDate from its year, month and day
                // fields.
                when (val trafficItem = adapterState.getItem(holder.adapterPosition)) {
                    is TrainItem -> {
                        val train = trafficItem.train
                        navigator.navigateToTrainDetails(
                            requireActivity(),
                            Navigator.TrainDetailParameters(
                                train.key.trainNumber,
                                train.key.date.let { LocalDate.of(it.year, it.monthValue, it.dayOfMonth) },
                                false,
                                train.trainDescription,
                                train.isBus,
                                false,
                            ),
                        )
                    }
                    is JumpToDateItem -> trafficPresenter.setSelectedDate(trafficItem.date)
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh reloads remarks and timetable together.
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
    }

    private fun refresh() {
        remarksPresenter.refresh()
        trafficPresenter.refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.route_subscription, menu)
    }

    /**
     * If the subscription has not arrived yet, the edit item does nothing but is still reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_edit -> {
            routeSubscription?.let {
                startActivityForResult(
                    RouteSubscriptionDetailsActivity.createIntent(requireContext(), it),
                    REQUEST_EDIT_SUBSCRIPTION,
                )
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Result codes other than deletion leave this screen as it is. Requests with other codes go to
     * the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_EDIT_SUBSCRIPTION) {
            // A deleted subscription has nothing left to show.
            if (resultCode == RouteSubscriptionDetailsFragment.RESULT_DELETED) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The presenter can call this before onViewCreated, because it is bound in onCreate, so the
     * title is bound only when a view exists. The route's two locations then set what the traffic
     * presenter loads.
     */
    override fun setRouteSubscription(routeSubscription: RouteSubscription) {
        this.routeSubscription = routeSubscription
        if (view != null) {
            bindTitle(routeSubscription)
        }
        trafficPresenter.setStationAndFilter(routeSubscription.fromLocation(), routeSubscription.toLocation())
    }

    private fun bindTitle(routeSubscription: RouteSubscription) {
        binding.toolbar.title = PresentationUtils.formatJourneyLocations(
            routeSubscription.fromStationName,
            routeSubscription.toStationName,
        )
    }

    /**
     * A throwable with no presentable error shows nothing. With no trains listed, the message
     * becomes the empty state; otherwise showError is used and the list stays visible.
     */
    override fun onError(t: Throwable) {
        val presentableError = ErrorUtils.getPresentableError(context, t) ?: return
        if (!adapterState.hasTrains()) {
            showEmptyState(presentableError.getMessage(requireContext()))
        } else {
            showError(presentableError)
        }
    }

    /**
     * The old trains are cleared first so they do not stay listed under the empty-state text.
     */
    override fun onTimetableIsEmpty(locationFilter: BasicLocation) {
        adapterState.setEmptyTrains()
        showEmptyState(getString(R.string.traffic_noTrafficInfoEmptyState_text, locationFilter.name))
    }

    override fun onTimetableNotYetAvailable() {
        adapterState.setEmptyTrains()
        showEmptyState(getString(R.string.traffic_trafficInfoNotYetAvailableEmptyState_text))
    }

    /**
     * Only showTimetable hides this again. Trains that are null or non-empty hide it, while an
     * empty list shows the no-departures text.
     */
    private fun showEmptyState(text: CharSequence?) {
        binding.emptyState.visibility = View.VISIBLE
        binding.emptyStateText.text = text
    }

    override fun setFilter(currentStation: BasicLocation?, trainNumber: String?) {
        // The route fixes both stations; there is no filter bar to show.
    }

    override fun setFilterEnabled(enabled: Boolean) {
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        binding.swipeRefreshLayout.isEnabled = enabled
    }

    /**
     * The date chosen in the traffic presenter also selects the date of the remarks that are
     * loaded.
     */
    override fun setSelectedDate(selectedDate: LocalDate) {
        remarksPresenter.setDate(selectedDate)
    }

    override fun setTrainType(trainType: TrainType) {
    }

    /**
     * Posting applies the change after pending layout work, and because loading and hiding both
     * post, they take effect in the order they were called.
     */
    override fun showLoading(clearTimetable: Boolean) {
        binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = true }
        if (clearTimetable) {
            adapterState.setEmptyTrains()
        }
    }

    override fun hideLoading() {
        binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = false }
    }

    /**
     * A null station passes a null location code to the remarks presenter.
     */
    override fun showStation(station: BasicLocation?) {
        remarksPresenter.setLocationCode(station?.locationId)
    }

    override fun showTimetable(timetable: TrafficTimetable) {
        adapterState.timetable = timetable
        if (timetable.trains?.isEmpty() == true) {
            showEmptyState(getString(R.string.traffic_noDepartingTrainsEmptyState_label))
        } else {
            binding.emptyState.visibility = View.GONE
        }
    }

    override fun onTrafficInfoStatusChanged(isUp: Boolean, informationBanner: Optional<InformationBanner>) {
        adapterState.trafficInfoIsUp = isUp
        adapterState.trafficInfoIsDownBanner = informationBanner
    }

    /**
     * A banner without details does nothing when clicked.
     */
    override fun onTrafficInfoIsDownBannerClicked(banner: InformationBanner) {
        banner.details?.let { details ->
            startActivity(
                InformationBannerDetailsActivity.createIntent(
                    requireContext(),
                    InformationBannerDetailsParameter(details, "traffic info route subscription - banner details - trafficInfoDownBanner"),
                ),
            )
        }
    }

    /**
     * Example: 3 remarks sets the plural description and text for 3 and the badge "3", formatted
     * in the app's locale; 0 remarks hides the bar.
     */
    override fun showRemarks(remarks: List<Remark>) {
        this.remarks = remarks
        val numberOfRemarks = remarks.size
        if (numberOfRemarks > 0) {
            binding.trafficRemarksBar.root.contentDescription = resources.getQuantityString(
                R.plurals.content_description_remarks_banner,
                numberOfRemarks,
                numberOfRemarks,
            )
            binding.trafficRemarksBar.remarksText.text = resources.getQuantityText(R.plurals.remarks_banner, numberOfRemarks)
            binding.trafficRemarksBar.remarksBadge.text = String.format(PresentationUtils.getLocale(), "%d", numberOfRemarks)
            binding.trafficRemarksBar.root.visibility = View.VISIBLE
        } else {
            binding.trafficRemarksBar.root.visibility = View.GONE
        }
    }

    /**
     * The bar is hidden when there are no remarks, but a click that still arrives with an empty
     * list is ignored.
     */
    private fun showRemarks() {
        if (remarks.isEmpty()) {
            return
        }
        startActivity(RemarksActivity.createIntent(requireContext(), remarks))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.destroy()
    }

    companion object {
        /**
         * The argument key under which newInstance stores the server id that onAttach reads.
         */
        private const val ARG_ROUTE_SUBSCRIPTION_SERVER_ID = "se.sj.android.intent.extra.EXTRA_ROUTE_SUBSCRIPTION_SERVER_ID"
        /**
         * The request code that onActivityResult matches to recognise the edit screen's result.
         */
        private const val REQUEST_EDIT_SUBSCRIPTION = 1

        @JvmStatic
        fun newInstance(routeSubscriptionServerId: String?): RouteSubscriptionFragment = RouteSubscriptionFragment().apply {
            arguments = Bundle(1).apply { putString(ARG_ROUTE_SUBSCRIPTION_SERVER_ID, routeSubscriptionServerId) }
        }
    }
}
