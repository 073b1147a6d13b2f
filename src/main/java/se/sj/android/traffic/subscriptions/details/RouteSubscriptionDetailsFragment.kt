// Written for the build: the form to create, edit or delete a route subscription, from its injector, component, view contract, presenter and adapter.
package se.sj.android.traffic.subscriptions.details

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import java.time.DayOfWeek
import java.time.LocalTime
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.Station
import se.sj.android.collect.ImmutableArraySet
import se.sj.android.databinding.FragmentAddSubscriptionDepartureBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.stationpicker.PickStationActivity
import se.sj.android.traffic.subscriptions.RouteSubscriptionActivity
import se.sj.android.traffic.subscriptions.departures.RouteSubscriptionDeparturesActivity
import se.sj.android.traffic.subscriptions.departures.RouteSubscriptionDeparturesParameter
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionDetailsPresenter.TimeSelectionType
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ProgressDialogFragment

/**
 * View half of the route subscription form. The presenter pushes stations, times, weekdays,
 * excluded trains and the notification flag in through the view methods. The form's current values
 * live in the adapter, which exists only while the fragment has a view. Station pickers, the
 * departure list and the time picker report back here, and create, delete and cancel are handed to
 * the presenter.
 */
class RouteSubscriptionDetailsFragment :
    BaseFragment(),
    RouteSubscriptionDetailsView {

    /**
     * Injected in onAttach, so it is ready before onCreate first uses it.
     */
    @Inject lateinit var presenter: RouteSubscriptionDetailsPresenter

    private val binding: FragmentAddSubscriptionDepartureBinding by viewBinding(RouteSubscriptionDetailsFragmentBindingClosure2)

    /**
     * Read from the arguments on every access. Null means a new subscription is being created, and
     * the adapter flag, create() and finishCreation all depend on that.
     */
    private val serverId: String? get() = requireArguments().getString(ARG_SERVER_ID)

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every view method that writes to it
     * does nothing while the view is gone.
     */
    private var adapter: RouteSubscriptionDetailsAdapter? = null
    /**
     * Adapter state carried across a destroyed view or a recreated fragment. It is filled from the
     * saved bundle in onCreate and from the adapter in onDestroyView, then applied to the next
     * adapter.
     */
    private var restoredAdapterState: RouteSubscriptionDetailsAdapter.SavedState? = null

    /**
     * Kept on the fragment as well as in the adapter, so an adapter built after the view is
     * recreated gets the same stations.
     */
    private var fromStation: Station? = null
    private var toStation: Station? = null

    /**
     * Every non-null value is reported back to presenter.onStartLocationPicked, including one set
     * by the presenter through the view contract. The label is updated only while the view exists;
     * otherwise onViewCreated fills it later.
     */
    override var startLocation: RequiredBasicObject? = null
        set(value) {
            field = value
            if (view != null) binding.startLocation.text = value?.name
            value?.let { presenter.onStartLocationPicked(it) }
        }

    override var endLocation: RequiredBasicObject? = null
        set(value) {
            field = value
            if (view != null) binding.endLocation.text = value?.name
            value?.let { presenter.onEndLocationPicked(it) }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component receives the same nullable server id that the presenter gets in onCreate.
        DaggerRouteSubscriptionDetailsComponent.builder()
            .fragment(this)
            .context(requireContext())
            .activity(requireActivity())
            .serverId(serverId)
            .sjComponent(SJApplication.getSjComponent(requireContext()))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter learns the server id before it is bound to the lifecycle and to its saved
        // state under the key below.
        presenter.setRouteSubscriptionServerId(serverId)
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "se.sj.android.traffic.subscriptions.details.PRESENTER_STATE",
        )
        // Null on a first start; otherwise the adapter state written by onSaveInstanceState,
        // applied when the view is built.
        restoredAdapterState = savedInstanceState?.getParcelable(KEY_ADAPTER_STATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_add_subscription_departure, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonInitToolbar(binding.toolbar, binding.appBarLayout)
        // The location setters skip the labels while there is no view, so the stored locations are
        // shown here.
        binding.startLocation.text = startLocation?.name
        binding.endLocation.text = endLocation?.name
        // Each end of the route uses its own request code, so onActivityResult knows which
        // location was picked.
        binding.startLocation.setOnClickListener {
            pickStation(R.string.hint_pick_start_location_add_subscription, REQUEST_PICK_START_LOCATION)
        }
        binding.endLocation.setOnClickListener {
            pickStation(R.string.hint_pick_end_location_add_subscription, REQUEST_PICK_END_LOCATION)
        }

        // A fresh adapter is built for each view, and the flag tells it whether an existing
        // subscription is being edited. Saved state is restored first, then the fragment's
        // stations are set on top.
        val adapter = RouteSubscriptionDetailsAdapter(requireContext(), serverId != null)
        adapter.restoreState(restoredAdapterState)
        adapter.fromStation = fromStation
        adapter.toStation = toStation
        adapter.setItemClickListener(object : RecyclerViewItemClickListener<RouteSubscriptionDetailsViewHolder> {
            override fun onItemClicked(holder: RouteSubscriptionDetailsViewHolder) {
                // Rows map to actions by holder type. The departures row and the excluded-trains
                // row both open the departure list, and other rows ignore clicks.
                when (holder) {
                    is StartTimeSelectionViewHolder -> showTimePickerView(adapter.startTime, TimeSelectionType.START)
                    is EndTimeSelectionViewHolder -> showTimePickerView(adapter.endTime, TimeSelectionType.END)
                    is ShowDeparturesViewHolder, is ExcludedTrainsViewHolder -> showDepartures()
                    is CreateButtonViewHolder -> create()
                    is DeleteButtonViewHolder -> presenter.onDeleteSubscription()
                    else -> Unit
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        this.adapter = adapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Prefers the live adapter's state. When the view is already destroyed, the state captured
        // in onDestroyView is saved instead, and nothing is written if both are null.
        super.onSaveInstanceState(outState)
        (adapter?.createState() ?: restoredAdapterState)?.let { outState.putParcelable(KEY_ADAPTER_STATE, it) }
    }

    override fun onDestroyView() {
        // Captures the form before the adapter is dropped, so the next onViewCreated or a later
        // onSaveInstanceState still has it.
        restoredAdapterState = adapter?.createState() as RouteSubscriptionDetailsAdapter.SavedState?
        adapter = null
        super.onDestroyView()
    }

    private fun pickStation(hintRes: Int, requestCode: Int) {
        // The picked station comes back in onActivityResult under requestCode.
        startActivityForResult(
            PickStationActivity.createTrafficPickerIntent(requireContext(), hintRes, false, false, null),
            requestCode,
        )
    }

    private fun showDepartures() {
        val adapter = adapter ?: return
        val from = fromStation ?: return
        val to = toStation ?: return
        // Opens nothing unless both stations are set, at least one weekday is chosen and the start
        // is not after the end. For example, 18:00 to 07:00 returns here, while 07:00 to 07:00
        // goes through.
        if (adapter.selectedWeekdays.isEmpty() || adapter.startTime > adapter.endTime) return
        // The current excluded trains are sent along. The list the user confirms comes back under
        // REQUEST_PICK_DEPARTURES and replaces them.
        startActivityForResult(
            RouteSubscriptionDeparturesActivity.createIntent(
                requireContext(),
                RouteSubscriptionDeparturesParameter(
                    from.sjApiId()!!,
                    to.sjApiId()!!,
                    adapter.startTime,
                    adapter.endTime,
                    adapter.selectedWeekdays,
                    adapter.excludedTrains,
                ),
            ),
            REQUEST_PICK_DEPARTURES,
        )
    }

    private fun create() {
        val adapter = adapter ?: return
        val from = fromStation ?: return
        val to = toStation ?: return
        // Returns quietly without both stations; otherwise it hands every form value and the
        // possibly null server id to the presenter.
        presenter.onCreateClicked(
            serverId,
            from,
            to,
            adapter.startTime,
            adapter.endTime,
            adapter.selectedWeekdays,
            adapter.excludedTrains,
            adapter.notificationsEnabled,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A station result is used only with RESULT_OK and a station extra. Assigning the
            // location also notifies the presenter through its setter.
            REQUEST_PICK_START_LOCATION, REQUEST_PICK_END_LOCATION -> if (resultCode == Activity.RESULT_OK) {
                val station = data?.getParcelableExtra<Station>("se.sj.android.intent.extra.STATION") ?: return
                when (requestCode) {
                    REQUEST_PICK_START_LOCATION -> startLocation = station.asBasicObject()
                    else -> endLocation = station.asBasicObject()
                }
            }
            REQUEST_PICK_DEPARTURES -> if (resultCode == Activity.RESULT_OK) {
                // The returned train numbers replace the excluded set; without the extra nothing
                // changes.
                data?.getStringArrayListExtra("se.sj.android.intent.extra.EXTRA_TRAIN_NUMBERS")?.let {
                    setExcludedTrains(ImmutableArraySet.copyOf(it))
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showCreateProgress() = showProgress(R.string.progress_creating_subscription)

    override fun showDeleteProgress() = showProgress(R.string.progress_updating_subscription)

    override fun showUpdateProgress() = showProgress(R.string.progress_updating_subscription)

    /**
     * The dialog cannot be cancelled and is tagged so that hideProgress can find it. It is shown
     * allowing state loss, so it can still be added after the state is saved.
     */
    private fun showProgress(message: Int) {
        ProgressDialogFragment.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .build()
            .showAllowingStateLoss(parentFragmentManager, TAG_PROGRESS)
    }

    /**
     * Does nothing when the parent fragment manager holds no dialog with the progress tag.
     */
    override fun hideProgress() {
        (parentFragmentManager.findFragmentByTag(TAG_PROGRESS) as DialogFragment?)?.dismissAllowingStateLoss()
    }

    override fun finishCreation(routeSubscriptionServerId: String) {
        // A new subscription opens its timetable; an edited one returns to the timetable it came from.
        if (serverId == null) {
            startActivity(RouteSubscriptionActivity.createIntent(requireContext(), routeSubscriptionServerId))
        }
        finishWithResult(Activity.RESULT_OK)
    }

    override fun finishDeletion() {
        // RESULT_DELETED lets the caller tell a deletion apart from RESULT_OK and RESULT_CANCELED.
        finishWithResult(RESULT_DELETED)
    }

    /**
     * This and the following setters write only to the adapter, so a value arriving while there is
     * no view is not kept.
     */
    override fun setStartTime(fromTime: LocalTime) {
        adapter?.startTime = fromTime
    }

    override fun setEndTime(toTime: LocalTime) {
        adapter?.endTime = toTime
    }

    override fun setSelectedWeekdays(weekdays: ImmutableEnumSet<DayOfWeek>) {
        adapter?.selectedWeekdays = weekdays
    }

    override fun setExcludedTrains(excludedTrains: ImmutableArraySet<String>) {
        adapter?.excludedTrains = excludedTrains
    }

    override fun setNotificationsEnabled(enabled: Boolean) {
        adapter?.notificationsEnabled = enabled
    }

    override fun setSelectedStations(fromStation: Station, toStation: Station): Boolean {
        // True only if stations were set before and at least one of them differs. The first call
        // returns false, repeating the same pair returns false, and a new destination afterwards
        // returns true.
        val changed = (this.fromStation != null || this.toStation != null) &&
            (this.fromStation != fromStation || this.toStation != toStation)
        this.fromStation = fromStation
        this.toStation = toStation
        // Also stored on the fragment above, so a later adapter receives them in onViewCreated.
        adapter?.fromStation = fromStation
        adapter?.toStation = toStation
        return changed
    }

    override fun showTimePickerView(selectedTime: LocalTime, selectionType: TimeSelectionType) {
        // A 24-hour picker that starts at selectedTime. The chosen hour and minute, with seconds
        // at zero, go to the adapter under the given selection type.
        TimePickerDialog(
            requireContext(),
            { _, hourOfDay, minute -> adapter?.setTimeSelection(LocalTime.of(hourOfDay, minute), selectionType) },
            selectedTime.hour,
            selectedTime.minute,
            true,
        ).show()
    }

    override fun cancel(hasExistingSubscription: Boolean) {
        // When editing, the screen ends through finishWithResult with RESULT_CANCELED; when
        // creating, the host activity simply finishes.
        if (hasExistingSubscription) {
            finishWithResult(Activity.RESULT_CANCELED)
        } else {
            requireActivity().finish()
        }
    }

    override fun onError(title: String, message: String) {
        showError(title, message)
    }

    /**
     * Home and back both defer to presenter.onCancel and report the press as handled.
     */
    override fun onHomePressed(): Boolean {
        presenter.onCancel()
        return true
    }

    override fun onBackPressed(): Boolean {
        presenter.onCancel()
        return true
    }

    companion object {
        /**
         * Public result code for a deletion, distinct from Activity.RESULT_OK (-1) and
         * RESULT_CANCELED (0).
         */
        const val RESULT_DELETED = 7

        private const val ARG_SERVER_ID = "se.sj.android.intent.extra.EXTRA_ROUTE_SUBSCRIPTION_SERVER_ID"
        private const val KEY_ADAPTER_STATE = "adapter_state"
        private const val TAG_PROGRESS = "tag_progress"
        /**
         * Request codes for the two station pickers and the departure list; onActivityResult tells
         * results apart by them.
         */
        private const val REQUEST_PICK_START_LOCATION = 1
        private const val REQUEST_PICK_END_LOCATION = 2
        private const val REQUEST_PICK_DEPARTURES = 3

        /**
         * Null creates a new subscription; a server id opens an existing one.
         */
        @JvmStatic
        fun newInstance(serverId: String?): RouteSubscriptionDetailsFragment = RouteSubscriptionDetailsFragment().apply {
            arguments = Bundle(1).apply { putString(ARG_SERVER_ID, serverId) }
        }
    }
}
