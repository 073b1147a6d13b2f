/*
 * Station picker screen. On each start it combines the trimmed search text, the latest user
 * location and the station list, and on a background thread turns them into list sections:
 * suggestions when the search is empty, exact and fuzzy name matches otherwise, both limited by
 * the configuration chosen from the picker parameter. Tapping a station ends the activity with it
 * as the result, a train item either returns its number or opens its details, and a long press
 * adds or removes a favourite. Pushing a value into filter or userLocation is how the list gets
 * rebuilt.
 */
package se.sj.android.stationpicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.melsanor.apputils.recyclerview.RecyclerViewItemLongClickListener
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Station
import se.sj.android.core.Navigator
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.showDisposable
import se.sj.android.extensions.viewBinding
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.LocationSuggestions
import se.sj.android.repositories.StationSuggestionRepository
import se.sj.android.sjComponent
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.SectionedAdapterState
import se.sj.android.util.DateUtils
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.NewFragmentScopedLocationManager
import se.sj.android.util.SimpleTextWatcher

/**
 * Lets the user pick a station, by searching or among favourites, nearby and popular stations.
 * Which stations can be picked and how the list is put together is decided by the configuration
 * that belongs to the picker parameter. The picked station is returned as the activity result.
 */
class PickStationFragment : BaseFragment(), PickStationAdapter.ClickListener {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var travelData: TravelData

    @Inject
    lateinit var stationSuggestionRepository: StationSuggestionRepository

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var locationManager: NewFragmentScopedLocationManager

    private val binding by viewBinding(PickStationFragmentBindingClosure2)

    private val adapterState = SectionedAdapterState()

    /**
     * Created on first use, with this fragment as the adapter's click listener for its own
     * callbacks.
     */
    private val adapter: PickStationAdapter by lazy { PickStationAdapter(adapterState, requireContext(), this) }

    /**
     * Null when no parameter was passed; the properties below treat null like an unknown
     * parameter.
     */
    private val pickerParameter: PickerParameter? by lazy {
        requireArguments().getParcelable<PickerParameter>(ARG_PICKER_PARAMETER)
    }

    /**
     * Chosen once from the parameter's type; a missing or other parameter falls back to the
     * purchase configuration with no available locations. The traffic configuration keeps the
     * search field of the view that exists when it is first read.
     */
    private val configuration: PickerConfiguration by lazy {
        when (val parameter = pickerParameter) {
            is TrafficStationPickerConfiguration.Parameter ->
                TrafficStationPickerConfiguration(requireContext(), preferences, binding.searchField, parameter)
            is DepartureStationPickerConfiguration.Parameter ->
                DepartureStationPickerConfiguration(requireContext(), preferences, parameter.availableLocations)
            is PurchaseStationPickerConfiguration.Parameter ->
                PurchaseStationPickerConfiguration(requireContext(), preferences, parameter.availableLocations)
            else -> PurchaseStationPickerConfiguration(requireContext(), preferences, ImmutableSet.of())
        }
    }

    /** The station picked for the other end of the journey; it is not suggested again. */
    private val crossSelectedStationId: String?
        get() = when (val parameter = pickerParameter) {
            is DepartureStationPickerConfiguration.Parameter -> parameter.selectedLocation
            is PurchaseStationPickerConfiguration.Parameter -> parameter.selectedLocation
            else -> null
        }

    /**
     * Without a departure or purchase parameter, the picker counts as choosing the origin.
     */
    private val isFrom: Boolean
        get() = when (val parameter = pickerParameter) {
            is DepartureStationPickerConfiguration.Parameter -> parameter.isFrom
            is PurchaseStationPickerConfiguration.Parameter -> parameter.isFrom
            else -> true
        }

    /**
     * Start values let combineLatest emit before the user types or a location arrives: an empty
     * filter means suggestions, and an empty Optional means no location.
     */
    private val filter = BehaviorSubject.createDefault("")
    private val userLocation = BehaviorSubject.createDefault<Optional<Location>>(Optional.empty())
    private var locationJob: Job? = null

    private val textWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The filter is trimmed but the clear button reads the raw text, so typing only spaces
            // shows the button while the list stays on suggestions.
            filter.onNext(s.toString().trim())
            binding.clearButton.visibility = if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Injection runs here, before onViewCreated and onStart read any injected field.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerPickStationComponent.builder()
            .sjComponent(context.sjComponent)
            .fragment(this)
            .context(context)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pick_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            commonInitToolbar(toolbar, appBarLayout, emptyTitle = true)
            // getInt returns 0 when no hint was passed, which leaves the layout's own hint.
            val hint = requireArguments().getInt(ARG_HINT)
            if (hint != 0) {
                searchField.setHint(hint)
            }
            searchField.addTextChangedListener(textWatcher)
            // Clearing goes through the text watcher, which sends an empty filter.
            clearButton.setOnClickListener { searchField.text = null }
            clearButton.visibility = if (searchField.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
        adapter.setItemClickListener(object : RecyclerViewItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClicked(holder: RecyclerView.ViewHolder) {
                // The clicked position is looked up in adapterState, which holds the sections the
                // adapter shows.
                onItemClicked(adapterState.getItem(holder.adapterPosition))
            }
        })
        adapter.setItemLongClickListener(object : RecyclerViewItemLongClickListener<RecyclerView.ViewHolder> {
            override fun onItemLongClicked(holder: RecyclerView.ViewHolder): Boolean =
                onItemLongClicked(adapterState.getItem(holder.adapterPosition))
        })
    }

    override fun onStart() {
        super.onStart()
        locationManager.start(NewFragmentScopedLocationManager.Config(permissionRationaleConfig = null, permissionDeniedConfig = null))
        // The collector pauses while stopped and resumes on start, so one is launched for the
        // fragment's life; ending it would stop the location updates.
        if (locationJob == null) {
            locationJob = lifecycleScope.launchWhenStarted {
                // Each location becomes userLocation's latest value and so rebuilds the list.
                locationManager.observeLocation().collect { userLocation.onNext(Optional.of(it)) }
            }
        }

        // combineLatest waits for one value from each source; filter and userLocation have start
        // values, so the first list appears once the stations arrive, and each later value from
        // any source rebuilds it.
        Observable.combineLatest(
            filter.distinctUntilChanged().observeOn(Schedulers.computation()),
            userLocation.observeOn(Schedulers.computation()),
            travelData.stations.observeOn(Schedulers.computation()),
            Function3 { filter: String, location: Optional<Location>, stations: Stations ->
                createSections(filter, location, stations)
            },
        )
            .subscribeOn(Schedulers.computation())
            .ensureObserveOnMain()
            .subscribe({ adapterState.setSections(it, requireContext(), true) }, ErrorUtils::onRxError)
            .disposeOnStop()
    }

    /** Runs off the main thread: the configuration reads the favourite stations blocking. */
    private fun createSections(
        filter: String,
        location: Optional<Location>,
        stations: Stations,
    ): List<SectionedAdapterState.Section<DiffUtilItem>> {
        // With an empty filter the repository is given the location, the direction, the station
        // picked for the other end and the configuration's predicate, and its nearby and other
        // suggestions go into the adapter data.
        val data = if (filter.isEmpty()) {
            val suggestions = stationSuggestionRepository.stationSuggestions(
                location,
                isFrom,
                crossSelectedStationId,
                configuration.getStationPredicate(),
            ).blockingGet()
            AdapterData(LocationSuggestions(suggestions.nearbySuggestions, suggestions.otherSuggestions))
        } else {
            // A search takes both the matched and the fuzzy-matched lists from the full station
            // list, each filtered by the configuration's predicate.
            val filterer = StationFilterer { configuration.getStationPredicate()(it) }
            AdapterData(filter).apply {
                matchedLocations = filterer.filterLocations(stations.stations, filter)
                fuzzyMatchedLocations = filterer.filterFuzzyLocations(stations.stations, filter)
            }
        }.setLocation(location)
        // The configuration lays out the sections; the last argument is true when no location is
        // known.
        return configuration.getAdapterSections(data, travelData, location.value == null)
    }

    private fun onItemClicked(item: DiffUtilItem) {
        // Items of any type not listed below do nothing on click.
        when (item) {
            is UseCurrentLocationItem -> locationManager.notifyUsersWantsLocationFeature()
            is TrainItem -> onTrainClicked(item)
            is StationContainer -> {
                val station = item.station
                // A favourite that doesn't apply to this picker only shows the configuration's
                // message, or nothing when that message id is 0; the picker stays open.
                if (item is FavouriteItem && !item.isApplicable) {
                    val message = configuration.getNonApplicableMessage()
                    if (message != 0) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                } else {
                    finishWithStation(station)
                }
            }
        }
    }

    private fun onTrainClicked(item: TrainItem) {
        // A train item without a number does nothing.
        val trainNumber = item.trainNumber ?: return
        // A filter item returns the train number to the caller; any other opens that train's
        // details for today's date in the zone from DateUtils.getSJZoneId.
        if (item.isFilter) {
            requireActivity().run {
                setResult(Activity.RESULT_OK, Intent().putExtra("se.sj.android.intent.extra.EXTRA_TRAIN_NUMBER", trainNumber))
                finish()
            }
        } else {
            navigator.navigateToTrainDetails(
                requireActivity(),
                Navigator.TrainDetailParameters(trainNumber, LocalDate.now(DateUtils.getSJZoneId())),
            )
        }
    }

    /** A long press on a station offers to add it to, or remove it from, the favourites. */
    private fun onItemLongClicked(item: DiffUtilItem): Boolean {
        // Only favourite station items react; returning false leaves the long press unhandled.
        if (item !is StationContainer || item !is FavouriteItem) return false
        val stationId = item.station.sjApiId()
        // The favourite state is read at the press, so the dialog's choice toggles from what the
        // item showed then.
        val isFavourite = item.isFavourite
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(item.station.name())
            .setAdapter(PickStationFragmentOnItemLongClickedClosure(isFavourite)) { _, _ ->
                if (isFavourite) {
                    preferences.removeFavouriteStation(stationId!!)
                } else {
                    preferences.addFavouriteStation(stationId!!)
                }
                // The favourites section is rebuilt from the preferences on the next emission.
                userLocation.onNext(userLocation.value ?: Optional.empty())
            }
            .create()
            .showDisposable()
            .disposeOnStop()
        return true
    }

    private fun finishWithStation(station: Station) {
        requireActivity().run {
            // The station goes back under the STATION extra as the picker's result.
            setResult(Activity.RESULT_OK, Intent().putExtra("se.sj.android.intent.extra.STATION", station))
            finish()
        }
    }

    override fun onAddSubscriptionClicked() {}

    override fun onLoginClicked() {}

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Forwarded so the location manager sees the permission result; activity results below are
        // forwarded the same way.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        locationManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // textWatcher is a field that outlives the view, so it is detached from the old search
        // field here.
        binding.searchField.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    companion object {
        private const val ARG_HINT = "hint"
        private const val ARG_USE_AS_FULLSCREEN = "use_as_fullscreen"
        private const val ARG_PICKER_PARAMETER = "picker_parameter"

        /**
         * A null picker parameter is stored as is and later yields the fallback purchase
         * configuration.
         */
        fun newInstance(hint: Int, useAsFullScreen: Boolean, pickerParameter: PickerParameter?): PickStationFragment =
            PickStationFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_HINT, hint)
                    putBoolean(ARG_USE_AS_FULLSCREEN, useAsFullScreen)
                    putParcelable(ARG_PICKER_PARAMETER, pickerParameter)
                }
            }
    }
}
