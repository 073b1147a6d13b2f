/*
 * Shows the departures between two chosen stations on a chosen date and passes the user's changes
 * on to an injected presenter. A Dagger component built in onAttach injects the presenter,
 * navigator and location-suggestion repository before onCreate binds the presenter to the
 * lifecycle. onViewCreated then wires up the toolbar, calendar, list adapter and station pickers.
 * Picker results, calendar days and the swap button clear the list and set properties on the
 * presenter. The presenter reports back through the MovingoDeparturesView callbacks, which update
 * the picker, the calendar, the progress indicator and either the list or the empty state.
 */
package se.sj.android.movingo.departures

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.recyclerview.DividerDecoration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.Station
import se.sj.android.core.Navigator
import se.sj.android.databinding.FragmentMovingoDeparturesBinding
import se.sj.android.databinding.TimetableCalendarBinding
import se.sj.android.extensions.getColor
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.repositories.LocationSuggestionsRepository
import se.sj.android.stationpicker.PickStationActivity
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.CalendarController
import se.sj.android.ui.CalendarListener

/**
 * The two request codes let onActivityResult tell which picker returned, the from-location picker
 * or the to-station picker.
 */
private const val REQUEST_PICK_FROM_LOCATION = 1
private const val REQUEST_PICK_TO_STATION = 2
private const val ARG_PARAMETER = "parameter"

class MovingoDeparturesFragment :
    BaseFragment(),
    MovingoDeparturesView,
    CalendarListener {

    companion object {
        /**
         * The parameter is stored under ARG_PARAMETER and read back in onAttach with
         * requireParcelableArgument, so an instance created without this factory has no parameter
         * to read there.
         */
        fun newInstance(parameter: MovingoDeparturesParameter) = MovingoDeparturesFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable(ARG_PARAMETER, parameter)
            }
        }
    }

    @Inject
    lateinit var locationSuggestionRepository: LocationSuggestionsRepository

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var presenter: MovingoDeparturesPresenter

    private val binding by viewBinding(FragmentMovingoDeparturesBinding::bind)
    private var adapter: MovingoDeparturesAdapter? = null
    private lateinit var calendar: CalendarController
    /**
     * Counts taps on the swap button, and swapStations uses it to pick the button's rotation
     * angle.
     */
    private var reverseCount = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, which comes before onCreate, so the presenter is set by the
        // time bindPresenterToLifecycle uses it.
        DaggerMovingoDeparturesComponent.builder()
            .parameter(requireParcelableArgument(ARG_PARAMETER))
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindPresenterToLifecycle(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_movingo_departures, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionReverse.setOnClickListener(::swapStations)

        commonInitToolbar(binding.toolbar, binding.appbar)

        // The !! means the layout must contain a view with id R.id.calendar, or view creation
        // throws.
        val calendarBinding = TimetableCalendarBinding.bind(view.findViewById<View>(R.id.calendar)!!)
        calendar = CalendarController(
            calendarBinding = calendarBinding,
            backgroundView = view.findViewById(R.id.dim_background),
            listener = this
        )

        adapter = MovingoDeparturesAdapter(
            context = binding.recyclerView.context,
            presenter = presenter
        )
        with(binding.recyclerView) {
            adapter = this@MovingoDeparturesFragment.adapter
            layoutManager = LinearLayoutManager(binding.recyclerView.context)
            // The adapter was assigned just above, so the !! holds here, and the divider
            // decoration is given that same adapter.
            addItemDecoration(DividerDecoration(requireContext(), this@MovingoDeparturesFragment.adapter!!))
        }

        binding.emptyStateImage.setColorFilter(getColor(R.color.color_on_surface_alpha_70))
        // Retry shows the spinner right away, because onTimetableLoadingStarted shows it only when
        // the adapter has no items.
        binding.actionRetry.setOnClickListener {
            presenter.retry()
            binding.progress.show()
        }
        setEmptyStateVisible(false)

        // The picker click listeners are set only when there are more than two available
        // locations. With two or fewer, the stations can only be swapped, not picked.
        if (presenter.availableLocations.size > 2) {
            binding.locationPickerView.setFromStationClickListener { pickFromStation() }
            binding.locationPickerView.setToStationClickListener { pickToStation() }
        }
    }

    /**
     * Opens the station picker limited to presenter.availableLocations, passing the presenter's
     * current to-station id as the cross-selected station.
     */
    private fun pickFromStation() {
        startActivityForResult(
            PickStationActivity.createPurchasePickerIntent(
                context = requireContext(),
                labelResId = R.string.purchase_pickStartLocationHint_label,
                crossSelectedStationId = presenter.selectedToStation.id,
                availableStations = presenter.availableLocations,
                isFrom = true,
                purchaseTheme = PurchaseTheme.SJ
            ),
            REQUEST_PICK_FROM_LOCATION
        )
    }

    private fun pickToStation() {
        startActivityForResult(
            PickStationActivity.createPurchasePickerIntent(
                context = requireContext(),
                labelResId = R.string.purchase_pickEndLocationHint_label,
                crossSelectedStationId = presenter.selectedToStation.id,
                availableStations = presenter.availableLocations,
                isFrom = false,
                purchaseTheme = PurchaseTheme.SJ
            ),
            REQUEST_PICK_TO_STATION
        )
    }

    /**
     * For either picker, a RESULT_OK with a Station extra clears the shown departures and then
     * sets the matching station on the presenter as a basic object. A result with no extra changes
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PICK_FROM_LOCATION -> when (resultCode) {
                Activity.RESULT_OK -> data?.getParcelableExtra<Station>("se.sj.android.intent.extra.STATION")?.let { station ->
                    adapter?.departures = emptyList()
                    presenter.selectedFromStation = station.asBasicObject()
                }
            }
            REQUEST_PICK_TO_STATION -> when (resultCode) {
                Activity.RESULT_OK -> data?.getParcelableExtra<Station>("se.sj.android.intent.extra.STATION")?.let { station ->
                    adapter?.departures = emptyList()
                    presenter.selectedToStation = station.asBasicObject()
                }
                else -> if (binding.locationPickerView.selectedToStation == null) {
                    // A cancelled to-station pick finishes the screen with RESULT_CANCELED, but
                    // only while the picker view has no to-station yet.
                    finishWithResult(Activity.RESULT_CANCELED)
                }
            }
        }
    }

    /**
     * Setting the adapter to null turns later adapter?. calls from presenter callbacks into no-ops
     * once the view is gone. The calendar controller is also destroyed with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.actionReverse.setOnClickListener(null)
        adapter = null
        calendar.destroy()
    }

    /**
     * All three calendar callbacks go through onDayChanged, so picking a day or stepping to the
     * previous or next day behave the same way.
     */
    override fun onDaySelected(newDate: LocalDate) = onDayChanged(newDate)

    override fun onPreviousDaySelected(newDate: LocalDate) = onDayChanged(newDate)

    override fun onNextDaySelected(newDate: LocalDate) = onDayChanged(newDate)

    override fun calendarShown() {
    }

    override fun calendarHidden() {
    }

    /**
     * The list is cleared before the presenter hears of the new date, so departures from the old
     * date stay hidden while the new ones load.
     */
    private fun onDayChanged(date: LocalDate) {
        adapter?.departures = emptyList()
        presenter.selectedDate = date
    }

    /**
     * The picker view is written only when its station differs from the new one. The special id
     * goes to setAutomaticFromStation instead.
     */
    override fun onFromStationChanged(fromStation: RequiredBasicObject) {
        when (fromStation.id) {
            // Special station ID: choose the from-station automatically
            "01585:074" -> setAutomaticFromStation()
            else -> if (binding.locationPickerView.selectedFromStation != fromStation) {
                binding.locationPickerView.selectedFromStation = fromStation
            }
        }
    }

    /**
     * Takes the first top departure suggestion for the current to-station, keeping only bookable
     * items whose API id is among the available locations. If no value arrives within one second,
     * the call fails with a timeout. On success the suggestion becomes the presenter's
     * from-station. The subscription is disposed when the fragment stops.
     */
    private fun setAutomaticFromStation() {
        locationSuggestionRepository.observeTopDepartureLocationSuggestion(
            selectedArrivalStationId = presenter.selectedToStation.id,
            filter = { item -> item.isBookable && item.sjApiId() in presenter.availableLocations }
        ).firstOrError()
            .timeout(1, TimeUnit.SECONDS)
            .subscribe(
                { topMarketStation -> presenter.selectedFromStation = topMarketStation.asBasicObject() },
                MovingoDeparturesFragmentSetAutomaticFromStationClosure3
            ).disposeOnStop()
    }

    /**
     * The special id opens the to-station picker instead of being shown. Any other station is
     * written to the picker view only when it differs.
     */
    override fun onToStationChanged(toStation: RequiredBasicObject) {
        when (toStation.id) {
            "01585:074" -> pickToStation()
            else -> if (toStation != binding.locationPickerView.selectedToStation) {
                binding.locationPickerView.selectedToStation = toStation
            }
        }
    }

    /**
     * Keeps the calendar's shown date in step with the presenter's date.
     */
    override fun onDateChanged(date: LocalDate) {
        calendar.setSelectedDate(date)
    }

    /**
     * The spinner and hidden empty state appear only while the list has no items, so a reload
     * keeps any current departures on screen.
     */
    override fun onTimetableLoadingStarted() {
        adapter?.apply {
            if (itemCount == 0) {
                binding.progress.show()
                setEmptyStateVisible(false)
            }
        }
    }

    /**
     * Items are rebuilt before leaving the screen. The threeten date becomes a java.time date
     * through its epoch-day count, which both libraries count the same way.
     */
    override fun onDepartureSelected(trainNumber: String, date: LocalDate) {
        adapter?.rebuildItems()
        navigator.navigateToTrainDetails(requireActivity(), Navigator.TrainDetailParameters(trainNumber, java.time.LocalDate.ofEpochDay(date.toEpochDay())))
    }

    override fun dispatchUpdates() {
        adapter?.rebuildItems()
    }

    /**
     * An empty timetable shows the empty state instead of the list, with whatever text and retry
     * state the empty state last held.
     */
    override fun onTimetableUpdated(timetable: List<MovingoDeparture>) {
        binding.progress.hide()
        adapter?.departures = timetable
        setEmptyStateVisible(timetable.isEmpty())
    }

    /**
     * If no presentable error comes back, the empty state is hidden. For an unknown error, the
     * text holds one newline-prefixed line for each of the code and the field that is present, and
     * is empty if both are null. For a known error, the text is its localized message, but the
     * method returns without changing the empty state if the fragment has no context.
     */
    override fun onTimetableFailedToLoad(throwable: Throwable) {
        binding.progress.hide()
        ErrorUtils.getPresentableError(context, throwable)
            ?.let { presentableError ->
                val errorMessage = when {
                    presentableError.isUnknown -> {
                        var message = ""
                        presentableError.code?.let { message += "\n" + getString(R.string.general_alertDialogErrorCode_label, it) }
                        presentableError.field?.let { message += "\n" + getString(R.string.general_alertDialogField_label, it) }
                        message
                    }
                    else -> context?.let { presentableError.getMessage(it)?.toString() ?: "" } ?: return
                }
                binding.emptyStateText.text = errorMessage

                binding.actionRetry.visibility = View.VISIBLE
                binding.actionRetry.setText(R.string.general_retry_action)
                setEmptyStateVisible(true)
            } ?: setEmptyStateVisible(false)
    }

    /**
     * The retry button is made INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    override fun onTimetableEmpty() {
        binding.progress.hide()

        binding.emptyStateText.text = context?.getString(R.string.purchase_timetableEmptyState_text)
        binding.actionRetry.visibility = View.INVISIBLE
        setEmptyStateVisible(true)
    }

    /**
     * The list and the empty state are never visible together. One is always GONE while the other
     * is VISIBLE.
     */
    private fun setEmptyStateVisible(visible: Boolean) {
        binding.recyclerView.visibility = if (visible) View.GONE else View.VISIBLE
        binding.emptyState.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Reverses the picker view first, then copies both of its stations into the presenter. The !!
     * calls require the picker to hold both a from-station and a to-station.
     */
    private fun swapStations(view: View?) {
        val duration = 300
        binding.actionReverse.animate().apply {
            // The pre-increment alternates the angle: the first tap gives 1 × 180 % 360 = 180, the
            // second gives 360 % 360 = 0, and the third gives 180 again.
            rotation((++reverseCount * 180 % 360).toFloat())
            setDuration(duration.toLong())
            interpolator = StandardCurve
        }
        binding.locationPickerView.reverse()
        presenter.selectedFromStation = binding.locationPickerView.selectedFromStation!!
        presenter.selectedToStation = binding.locationPickerView.selectedToStation!!
    }
}
