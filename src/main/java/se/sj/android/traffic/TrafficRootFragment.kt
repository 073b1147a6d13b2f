/*
 * Hosts the traffic tab: it shows a station picker or a disruption screen as its child fragment,
 * chosen by the remote API status it observes while started. Choosing a station pushes a
 * station-details screen on top of that root. A one-shot action passed in the arguments can open
 * train details or a route subscription. Injection in onCreate must come before onStart reads
 * mRemoteConfig, and all child navigation goes through childFragmentManager.
 */
package se.sj.android.traffic

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import java.time.LocalDate
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.RemoteConfig
import se.sj.android.api.RemoteConfig.ApiStatus
import se.sj.android.api.objects.BasicLocation
import se.sj.android.core.Navigator
import se.sj.android.navigation.MainNavigationFragment
import se.sj.android.navigation.NotificationHandler.TrafficInfo
import se.sj.android.navigation.TabUtil
import se.sj.android.traffic.stationpicker.TrafficStationPickerFragment
import se.sj.android.traffic.subscriptions.RouteSubscriptionActivity
import se.sj.android.ui.BaseFragment
import se.sj.android.util.DateUtils
import se.sj.android.util.FragmentInfo

class TrafficRootFragment :
    BaseFragment(),
    MainNavigationFragment {

    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    @Inject
    lateinit var mAnalytics: SJAnalytics

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().window?.decorView?.let { decorView ->
            // Dark status bar icons unless the night theme is active
            val uiMode = decorView.context.resources?.configuration?.uiMode
            if (uiMode != null && uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                // Masking with the inverted flag clears only the light-status-bar bit and keeps
                // the other system UI flags set.
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // This runs in onCreate, so the lateinit fields are set before onStart uses mRemoteConfig;
        // reading them earlier would throw.
        DaggerTrafficRootComponent.builder()
            .sjComponent(SJApplication.getSjComponent(requireContext()))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_traffic_root, container, false)

    override fun onStart() {
        super.onStart()
        // distinctUntilChanged stops a repeated status from rebuilding the child, and a new
        // subscription is made on every start.
        mRemoteConfig.observeSjmgStatus()
            .distinctUntilChanged()
            .subscribe(
                { status -> updateFragment(status) },
                { ErrorUtils.onRxError(it) }
            )
            .disposeOnStop()
        handlePendingAction()
    }

    private fun handlePendingAction() {
        arguments?.apply {
            // With no action there is nothing to do; the return leaves handlePendingAction itself,
            // since apply is inline.
            val action = getSerializable(KEY_ACTION) ?: return
            // An action always needs a payload under this key; !! throws if it is missing.
            val payload = getParcelable<TrafficInfo>("payload")!!
            // Consumed, so neither a repeated onStart nor a fragment recreated from its saved
            // arguments runs it again.
            remove(KEY_ACTION)
            when (action) {
                PendingAction.ShowTrain -> showTrafficInfoForTrain(payload)
                PendingAction.ShowSubscription -> showSubscriptionDetails(payload)
            }
        }
    }

    private fun updateFragment(status: ApiStatus) {
        val info = when (status) {
            // Only DOWN selects the disruption screen, and every other status shows the station
            // picker.
            ApiStatus.DOWN -> FRAGMENT_DISRUPTION
            else -> FRAGMENT_PICK_STATION
        }
        var fragmentManager = childFragmentManager
        // If the wanted root already exists, nothing happens, so a station-details screen stacked
        // on it survives a restart that re-emits the same status.
        if (fragmentManager.findFragmentByTag(info.tag) == null) {
            // The back stack is cleared first so that popping cannot bring an old station-details
            // screen back over the new root; commitNow applies the change at once and is allowed
            // because nothing is added to the back stack.
            fragmentManager.popBackStackImmediate(null, POP_BACK_STACK_INCLUSIVE)
            fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, info.newInstance(), info.tag)
                .commitNow()
            requireView().requestApplyInsets()
        }
    }

    override fun navigateToRoot() {
        childFragmentManager.popBackStackImmediate(null, POP_BACK_STACK_INCLUSIVE)
    }

    override fun handleIntent(intent: Intent) {
        // The first path segment is used as the train number, dated today in the zone from
        // DateUtils.getSJZoneId.
        TabUtil.getTabPathData(intent.data).let { data ->
            if (data.isNotEmpty()) {
                navigator.navigateToTrainDetails(
                    requireActivity(),
                    Navigator.TrainDetailParameters(
                        data[0],
                        LocalDate.now(DateUtils.getSJZoneId()),
                        true,
                        null,
                        false,
                        false,
                    ),
                )
            }
        }
    }

    private fun showTrafficInfoForTrain(payload: TrafficInfo) {
        // An open station-details screen is also given the info, and train details open either
        // way.
        childFragmentManager.findFragmentById(R.id.fragment_container)?.let {
            if (it is StationTrafficDetailsFragment) {
                it.showTrafficInfo(payload)
            }
        }
        showTrainDetails(payload)
    }

    private fun showSubscriptionDetails(trafficInfo: TrafficInfo) {
        // Without a subscription id, nothing is started.
        trafficInfo.subscriptionId?.let { subscriptionId ->
            startActivity(RouteSubscriptionActivity.createIntent(requireActivity(), subscriptionId))
        }
    }

    private fun showTrainDetails(trafficInfo: TrafficInfo) {
        navigator.navigateToTrainDetails(
            requireActivity(),
            Navigator.TrainDetailParameters(
                trafficInfo.trainTimetableKey.trainNumber,
                trafficInfo.trainTimetableKey.date,
                true,
                null,
                false,
                false,
            ),
        )
    }

    fun onStationSelected(station: BasicLocation) {
        mAnalytics.logLegacyEvent("trafikinfo - visa station", station.name)
        // The back-stack entry lets Back return to the root, and navigateToRoot or a status change
        // pops it; unlike updateFragment, this commit is not immediate.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, StationTrafficDetailsFragment.newInstance(station), "station_traffic")
            .addToBackStack("root")
            .commit()
        requireView().requestApplyInsets()
    }

    companion object {
        /**
         * Callers put a PendingAction under this key, along with a TrafficInfo under "payload".
         */
        const val KEY_ACTION = "action"

        fun newInstance(): TrafficRootFragment = TrafficRootFragment()

        /**
         * These tags let updateFragment tell which root is showing.
         */
        private val FRAGMENT_PICK_STATION = FragmentInfo("station_picker") { TrafficStationPickerFragment.newInstance() }
        private val FRAGMENT_DISRUPTION = FragmentInfo("disruption") { TrafficDisruptionFragment.newInstance() }
    }

    enum class PendingAction {
        ShowTrain,
        ShowSubscription,
    }
}
