/*
 * Shows a station's local-traffic departures in tabs, one per transport type, together with the
 * current journey's arrival progress and a button for buying a local ticket. onCreate reads the
 * arguments set by newInstance, injects through a Dagger component built from them, and attaches
 * the presenter. onStart builds the pager once and starts the presenter, and onStop stops it. The
 * presenter then calls back into setDepartures, setJourneyDetails and startPurchaseActivity. The
 * inner ViewPagerAdapter and the fragmentByTransportType map share one DeparturesListFragment per
 * tab, so new departure lists update the same page instances instead of replacing them.
 */
package se.sj.android.connectionguide.from

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.collect.ImmutableList
import com.google.android.material.tabs.TabLayout
import java.util.SortedMap
import java.util.TreeMap
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.connectionguide.from.models.SimpleStation
import se.sj.android.connectionguide.from.mvp.ConnectionsInfoPresenter
import se.sj.android.connectionguide.from.mvp.ConnectionsInfoView
import se.sj.android.connectionguide.from.mvp.DaggerConnectionsInfoComponent
import se.sj.android.connectionguide.from.view.DepartureItem
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.databinding.FragmentDeparturesByTypeBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.toPurchase2Parameter
import se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionActivity
import se.sj.android.purchase2.container.PurchaseActivity
import se.sj.android.repositories.SurveyRepository
import se.sj.android.ui.BaseFragment
import se.sj.android.util.DateUtils
import se.sj.android.util.PresentationUtils

class DeparturesByTypeFragment : BaseFragment(), ConnectionsInfoView {

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var presenter: ConnectionsInfoPresenter

    @Inject
    lateinit var surveyRepository: SurveyRepository

    private val binding by viewBinding(FragmentDeparturesByTypeBinding::bind)

    private lateinit var sjApiId: String
    private lateinit var dateTime: LocalDateTime
    /**
     * Cache of one list fragment per tab, filled lazily by both getItem and setItems; whichever
     * runs first creates the fragment, and the other then reuses it.
     */
    private val fragmentByTransportType = HashMap<TabType, DeparturesListFragment>()
    /**
     * Stays null until the first onStart, so departures delivered before then are dropped by the
     * safe call in setDepartures.
     */
    private var adapter: ViewPagerAdapter? = null
    /**
     * Holds an entry for every TabType, which is what makes the non-null assertion in getPageTitle
     * hold for any tab key.
     */
    private val titleByTabType: HashMap<TabType, Int> by lazy {
        HashMap<TabType, Int>().apply {
            put(TabType.ALL, R.string.connections_local_traffic_type_all_header)
            put(TabType.COMMUTER_TRAIN, R.string.connections_local_traffic_type_commutertrain_header)
            put(TabType.SUBWAY, R.string.connections_local_traffic_type_metro_header)
            put(TabType.BUS, R.string.connections_local_traffic_type_bus_header)
            put(TabType.TRAM, R.string.connections_local_traffic_type_tram_header)
            put(TabType.LOCAL_TRAIN, R.string.connections_local_traffic_type_localtrain_header)
        }
    }

    /**
     * ALL groups commuter train, metro, bus and tram but leaves out TRAIN, which only LOCAL_TRAIN
     * shows.
     */
    enum class TabType(val transportTypes: ImmutableList<TransportCategory>) {
        ALL(ImmutableList.of(TransportCategory.TRAIN_COMMUTER, TransportCategory.METRO, TransportCategory.BUS, TransportCategory.TRAM)),
        COMMUTER_TRAIN(ImmutableList.of(TransportCategory.TRAIN_COMMUTER)),
        SUBWAY(ImmutableList.of(TransportCategory.METRO)),
        BUS(ImmutableList.of(TransportCategory.BUS)),
        TRAM(ImmutableList.of(TransportCategory.TRAM)),
        LOCAL_TRAIN(ImmutableList.of(TransportCategory.TRAIN));

        companion object {
            /**
             * Scans in declaration order and skips ALL, returning the first single-type tab that
             * lists the category. For example, BUS gives BUS and TRAIN gives LOCAL_TRAIN, while a
             * category that no tab lists gives null.
             */
            fun getPrimaryTab(transportType: TransportCategory): TabType? {
                for (tabType in values()) {
                    if (tabType != ALL && tabType.transportTypes.contains(transportType)) {
                        return tabType
                    }
                }
                return null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each of these reads throws if its key is missing; newInstance writes all four keys.
        sjApiId = requireArguments().getString("se.sj.android.intent.EXTRA_LOCATION_SJ_API_ID")!!
        dateTime = requireArguments().getSerializable("se.sj.android.intent.EXTRA_DATE_TIME") as LocalDateTime
        val orderId = requireArguments().getString("se.sj.android.intent.extra.ORDER_ID")!!
        val journeyId = requireArguments().getString("se.sj.android.intent.extra.JOURNEY_ID")!!

        // The component is built with the ids and time read above, so injection has to come after
        // they are read and before the presenter is used.
        DaggerConnectionsInfoComponent.builder()
            .sjComponent(SJApplication.getSjComponent(requireContext()))
            .sjApiId(sjApiId)
            .orderId(orderId)
            .journeyId(journeyId)
            .dateTime(dateTime)
            .build()
            .inject(this)

        // The presenter is attached before restoreState so that it has its view when saved state
        // is applied.
        presenter.attach(this)
        presenter.restoreState(savedInstanceState)

        analytics.logLegacyEvent("travelmode", "TM - click show all departures")

        surveyRepository.onLocalTrafficDeparturesOpened()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_departures_by_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionPurchase.setOnClickListener(::onPurchaseButtonClicked)

        commonInitToolbar(binding.toolbar, binding.appbar)
        initToolbarAsFullScreenDialogActionBar(binding.toolbar)
    }

    override fun onStart() {
        super.onStart()

        // The null check keeps pager setup to the first start only, so later stop/start cycles
        // don't add a second tab listener.
        if (adapter == null) {
            adapter = ViewPagerAdapter(childFragmentManager)
            // A limit of 10 is above the six possible tabs, so every tab's page stays alive once
            // created.
            binding.viewPager.offscreenPageLimit = 10
            binding.viewPager.adapter = adapter
            binding.tabLayout.setupWithViewPager(binding.viewPager)

            // Logs the title of each newly chosen tab; reselecting a tab logs nothing.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    analytics.logLegacyEvent("travelmode", "TM - click filter", tab.text?.toString())
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // Do nothing
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Do nothing
                }
            })
        }

        // Paired with presenter.stop in onStop, so presenter work runs only while the fragment is
        // started.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()

        presenter.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding.actionPurchase.setOnClickListener(null)
    }

    override fun setDepartures(departureStation: SimpleStation, itemsByTab: SortedMap<TabType, List<DepartureItem>>) {
        // The buy-ticket bar is shown only when the station allows it, and it is removed from
        // layout otherwise.
        binding.bookButtonContainer.visibility = if (departureStation.shouldShowBuyTicketsButton) View.VISIBLE else View.GONE
        binding.toolbar.title = departureStation.stationName

        adapter?.setItems(itemsByTab)
    }

    override fun setJourneyDetails(journey: SimpleJourney) {
        // Full expansion shows the whole journey span, from first to last active time.
        binding.progress.setJourneyInfo(journey.firstActiveTime, journey.lastActiveTime)
        binding.progress.setPercentExpanded(1.0f)

        val arriveAt = journey.arrival.time.actual
        binding.arrivalTime.text = getString(R.string.itm_arriving_template, PresentationUtils.formatTime(arriveAt.toLocalTime()))

        val minutesUntil = DateUtils.minutesUntil(arriveAt)
        // Only 1 to 20 minutes left shows the countdown. At 15 minutes the countdown reads 15. At
        // 0 or fewer the countdown hides and the text switches to the arrived template. At 45 the
        // countdown hides and the arriving text stays.
        if (minutesUntil in 1..20) {
            binding.countdown.visibility = View.VISIBLE
            binding.countdown.text = getString(R.string.itm_minutesLeft_label, minutesUntil)
            binding.countdown.tintCompoundDrawablesWithTextColor()
        } else {
            binding.countdown.visibility = View.GONE

            if (minutesUntil <= 0) {
                binding.arrivalTime.text = getString(R.string.itm_arrived_template, PresentationUtils.formatTime(arriveAt.toLocalTime()))
            }
        }
    }

    private fun onPurchaseButtonClicked(v: View) {
        analytics.logLegacyEvent("travelmode", "TM - click buy local traffic ticket")
        presenter.onPurchaseButtonClicked()
    }

    /**
     * Does nothing once the fragment has no context.
     */
    override fun startPurchaseActivity(parameter: PurchaseParameter) {
        context?.let {
            // If either end is a local-traffic zone, the flow goes to local traveller selection;
            // otherwise the parameter is converted for the other purchase flow.
            if (LocalTrafficZoneHelper.isLocalTrafficZone(parameter.startLocation?.id) || LocalTrafficZoneHelper.isLocalTrafficZone(parameter.endLocation?.id)) {
                it.startActivity(LocalTrafficTicketTravellerSelectionActivity.createIntent(it, parameter))
            } else {
                it.startActivity(PurchaseActivity.createIntent(it, parameter.toPurchase2Parameter()))
            }
        }
    }

    /**
     * Page order follows the iteration order of the current sorted map's keys, so position 0 is
     * its first key.
     */
    private inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private var items: SortedMap<TabType, List<DepartureItem>> = TreeMap()

        /**
         * Rebuilds the key array to map the position to a tab, then returns the cached fragment or
         * creates and caches a new one.
         */
        override fun getItem(position: Int): Fragment {
            return fragmentByTransportType.getOrElse(items.keys.toTypedArray()[position]) {
                val fragment = DeparturesListFragment.newInstance()
                fragmentByTransportType[items.keys.toTypedArray()[position]] = fragment
                return@getOrElse fragment
            }
        }

        /**
         * An empty map, as before the first setItems, gives no pages.
         */
        override fun getCount(): Int {
            return items.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getString(titleByTabType[items.keys.toTypedArray()[position]]!!)
        }

        /**
         * Swaps in the new map, pushes each tab's list into its cached or new fragment, then
         * notifies the pager so that count and titles are read again.
         */
        fun setItems(sorted: SortedMap<TabType, List<DepartureItem>>) {
            items = sorted
            for (tabType in sorted.keys) {
                sorted[tabType]?.let {
                    val viewPagerFragment = fragmentByTransportType[tabType] ?: DeparturesListFragment.newInstance().also { touchFragment ->
                        fragmentByTransportType[tabType] = touchFragment
                    }

                    // Lists are pushed only while this fragment is attached to a context; after
                    // detach the map is still stored, but the pages are not updated.
                    if (null != viewPagerFragment && context != null) {
                        viewPagerFragment.update(it)
                    }
                }
            }

            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Writes the same four keys that onCreate reads with non-null assertions, so a fragment
         * made here always has all of them.
         */
        fun newInstance(sjApiId: String, orderId: String, journeyId: String, dateTime: LocalDateTime): DeparturesByTypeFragment {
            return DeparturesByTypeFragment().apply {
                arguments = Bundle().apply {
                    this.putString("se.sj.android.intent.extra.ORDER_ID", orderId)
                    this.putString("se.sj.android.intent.extra.JOURNEY_ID", journeyId)
                    this.putString("se.sj.android.intent.EXTRA_LOCATION_SJ_API_ID", sjApiId)
                    this.putSerializable("se.sj.android.intent.EXTRA_DATE_TIME", dateTime)
                }
            }
        }
    }
}
