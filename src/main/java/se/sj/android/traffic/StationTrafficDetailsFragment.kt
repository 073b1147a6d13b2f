/*
 * Shows the arrivals or departures of one station, taken from the fragment arguments, and lets the
 * user filter, change the date, switch train type, refresh and mark the station as a favourite.
 * Two injected presenters drive the screen through the view callbacks: the traffic presenter sends
 * loading, timetable, filter, date and error updates, and the remarks presenter sends the
 * station's remarks. User actions go back to these presenters, either directly or through picker
 * screens whose results arrive in onActivityResult. The adapter state holds the rows the list
 * shows. The remembered timetable decides when the list scrolls, and the showNextError flag limits
 * error dialogs to refreshes the user started. Injection must happen before the presenters are
 * bound, and the views must be set up before the station is handed to the presenter.
 */
package se.sj.android.traffic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.location.LocationManagerHelperDelegate
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.google.android.material.elevation.ElevationOverlayProvider
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import dev.chrisbanes.insetter.Insetter
import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.BasicLocation
import se.sj.android.api.objects.Remark
import se.sj.android.api.objects.Station
import se.sj.android.core.Navigator
import se.sj.android.databinding.FragmentStationTrafficBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter
import se.sj.android.navigation.BaseMainNavigationFragment
import se.sj.android.navigation.NotificationHandler
import se.sj.android.preferences.Preferences
import se.sj.android.shortcuts.SJShortcutManager
import se.sj.android.stationpicker.PickStationActivity
import se.sj.android.traffic.remarks.RemarksActivity
import se.sj.android.traffic.remarks.RemarksView
import se.sj.android.traffic.remarks.StationRemarksPresenter
import se.sj.android.ui.DatePickerBottomSheetFragment
import se.sj.android.ui.SwipeRefreshHandler
import se.sj.android.ui.dropdown.DropdownMenuAdapter
import se.sj.android.ui.dropdown.DropdownMenuItem
import se.sj.android.ui.ext.updateAppearance
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.Flavor
import se.sj.android.util.PresentationUtils

class StationTrafficDetailsFragment :
	BaseMainNavigationFragment(),
	TrafficView,
	RemarksView,
	TrafficAdapter.ClickListener {
	/**
	 * Bound to the fragment lifecycle in onCreate, so it can only be used after injection in
	 * onAttach.
	 */
	@Inject lateinit var presenter: TrafficPresenter
	@Inject lateinit var remarksPresenter: StationRemarksPresenter
	@Inject lateinit var travelData: TravelData
	private var locationDelegate: LocationManagerHelperDelegate? = null
	@Inject lateinit var preferences: Preferences
	@Inject lateinit var analytics: SJAnalytics
	@Inject lateinit var navigator: Navigator
	@Inject lateinit var shortcutManager: SJShortcutManager
	/**
	 * Created with the view in setupSwipeRefresh and dropped in onDestroyView, so
	 * setRefreshEnabled does nothing while there is no view.
	 */
	private var swipeRefreshHandler: SwipeRefreshHandler? = null
	/**
	 * The last timetable shown. showTimetable compares the incoming one against it to decide
	 * whether to scroll; null means nothing is shown yet, so the next timetable always scrolls.
	 */
	private var timetable: TrafficTimetable? = null
	/**
	 * Filled by the stations stream subscribed in onCreate. While it is null, favourite lookups
	 * report false and the favourite toggle ignores changes.
	 */
	private var stations: Stations? = null
	/**
	 * Lazy because requireContext only works once the fragment is attached. Shared between this
	 * fragment, which writes timetables and banners into it, and the adapter, which reads rows
	 * from it.
	 */
	private val adapterState: TrafficAdapterState by lazy { TrafficAdapterState(this.requireContext(), true) }
	/**
	 * The latest remarks list, kept so that tapping the remarks bar can open them.
	 */
	private var remarks: List<Remark> = emptyList()

	/**
	 * Set by refresh and cleared when trains arrive, when an empty state is shown, or after one
	 * error dialog. A failure therefore pops a dialog only once per user refresh, and background
	 * reloads fail silently.
	 */
	private var showNextError: Boolean = false
	/**
	 * Gates the use-location action in the empty state shown when no station has been picked.
	 */
	private var showUseLocationButton: Boolean = false

	/**
	 * Lazy and built from the binding, so its first access must come after the view exists;
	 * setupRecyclerView is where that happens.
	 */
	private val adapter: TrafficAdapter by lazy {
		TrafficAdapter(binding.recyclerView.context, adapterState, this)
	}

	override fun getAnalyticsViewName(): String = "VIEW_TRAFFIC_INFO_DETAILS"

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection has to run here, before onCreate, because onCreate binds the injected
		// presenters right away.
		DaggerTrafficComponent.builder()
			.sjComponent(SJApplication.getSjComponent(requireContext()))
			.build().inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Each presenter gets its own saved-state key, so their saved states do not overwrite each
		// other in the shared registry.
		presenter.bindToLifecycle(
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
		// Caches the station list that maps location codes to station records for favourite
		// handling.
		travelData.stations
			.subscribe({ stations = it }, ErrorUtils::onRxError)
			.disposeOnStop()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_station_traffic, container, false)
	}

	/**
	 * Binds to the view inflated in onCreateView, so it is only usable between onViewCreated and
	 * onDestroyView.
	 */
	private val binding: FragmentStationTrafficBinding by viewBinding(StationTrafficDetailsFragmentBindingClosure2)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.run {
			trafficRemarksBar.root.setOnClickListener { showRemarks() }
			actionFilter.setOnClickListener { pickStationFilter() }
			actionClearFilter.setOnClickListener { clearFilter() }
			actionChangeDate.setOnClickListener { changeDate() }
		}

		// The setup calls run before onStationSelected, so the list, dropdown, toolbar and bars
		// are ready before the presenter is given a station and starts calling back.
		setupRecyclerView()
		setupStationType()
		setupRemarks()
		setupToolbar()
		setupFilterBar()
		setupSwipeRefresh()

		// The station must be present in the arguments, as newInstance puts it there; if it is
		// missing, the non-null assertion throws.
		val station = requireArguments().getParcelable<BasicLocation>("se.sj.android.intent.extra.STATION")!!
		onStationSelected(station)
		shortcutManager.reportShortcutUsed("traffic_info")

		Insetter.builder()
			.setOnApplyInsetsListener(StationTrafficDetailsFragmentOnViewCreatedInlinedDoOnApplyWindowInsetsClosure())
			.applyToView(view)
	}

	private fun setupSwipeRefresh() {
		swipeRefreshHandler = SwipeRefreshHandler(binding.swipeRefreshLayout)

		// The last-updated label gets a surface background with a 4dp elevation overlay and 4dp
		// rounded corners, built with the app theme.
		binding.trafficSwipeRefreshLabel.background = MaterialShapeDrawable.createWithElevationOverlay(
			ContextThemeWrapper(requireContext(), R.style.Theme_SJ2),
			requireContext().resources.dp2px(4f),
		).apply {
			shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(
				binding.trafficSwipeRefreshLabel.context.resources.dp2px(4f),
			)
		}
	}

	/**
	 * With clearTimetable true, the old rows are emptied as well, so stale trains are not shown
	 * under the spinner.
	 */
	override fun showLoading(clearTimetable: Boolean) {
		setLoadingVisible(true)
		if (clearTimetable)
			clearTimetable()
	}

	override fun hideLoading() {
		setLoadingVisible(false)
	}

	/**
	 * Stores the timetable in the adapter state first, so firstRelevantPosition below works on the
	 * new rows.
	 */
	override fun showTimetable(timetable: TrafficTimetable) {
		val trains = timetable.trains
		adapterState.timetable = timetable
		// Scrolls only on the first timetable or when the new one is a different view of the data.
		// A refresh of the same view keeps the user's scroll position.
		this.timetable?.let {
			if (timetable.isDifferentView(it))
				binding.recyclerView.scrollToPosition(adapterState.firstRelevantPosition())
		} ?: run {
			binding.recyclerView.scrollToPosition(adapterState.firstRelevantPosition())
		}
		// A non-null train list counts as a successful load, so a later background error will not
		// show a dialog.
		if (trains != null) {
			showNextError = false
		}

		// A null list counts the same as a non-empty one here. For null, isEmpty() gives null, and
		// null != true is true, so the empty state stays hidden. Only a loaded but empty list
		// shows it.
		if (trains?.isEmpty() != true) {
			binding.emptyStateAction.visibility = View.GONE
			setEmptyStateVisibility(false, false)
		} else {
			setEmptyStateVisibility(true, false)
			binding.emptyState.visibility = View.VISIBLE
			// Without a picked station the empty state asks for one; with a station it says there
			// are no arrivals or departures, depending on the timetable type.
			if (!presenter.hasPickedStation()) {
				binding.emptyStateText.setText(R.string.traffic_noSelectedStationEmptyState_text)
				if (showUseLocationButton)
					binding.emptyStateAction.run {
						visibility = View.VISIBLE
						setText(R.string.general_useLocation_action)
						setOnClickListener { locationDelegate?.resolveProblems() }
					}
				else
					binding.emptyStateAction.visibility = View.GONE
			} else {
				binding.emptyStateAction.visibility = View.GONE
				when (timetable.type) {
					TrainType.ARRIVALS -> binding.emptyStateText.setText(R.string.traffic_noArrivingTrainsEmptyState_text)
					TrainType.DEPARTURES -> binding.emptyStateText.setText(R.string.traffic_noDepartingTrainsEmptyState_label)
				}
			}
		}

		// Assigned only after the comparison above, so the next call compares against this
		// timetable.
		this.timetable = timetable
		updateLastUpdatedLabel()
	}

	override fun onTrafficInfoStatusChanged(isUp: Boolean, banner: Optional<InformationBanner>) {
		adapterState.trafficInfoIsUp = isUp
		adapterState.trafficInfoIsDownBanner = banner
	}

	private fun clearTimetable() {
		adapterState.setEmptyTrains()
	}

	/**
	 * Shows how long ago the timetable was fetched, as a relative time. INVISIBLE rather than GONE
	 * keeps the label's space when there is no timestamp.
	 */
	private fun updateLastUpdatedLabel() {
		val timestamp = timetable?.timestamp
		if (timestamp != null) {
			binding.trafficSwipeRefreshLabel.visibility = View.VISIBLE
			binding.trafficSwipeRefreshLabel.text = getString(
				R.string.traffic_lastUpdatedAt_label,
				PresentationUtils.formatRelativeTime(requireContext(), timestamp),
			)
		} else {
			binding.trafficSwipeRefreshLabel.visibility = View.INVISIBLE
		}
	}

	/**
	 * A null station shows the generic change-station text and a spoken "no station" description;
	 * otherwise the station name fills both.
	 */
	override fun showStation(station: BasicLocation?) {
		val name: CharSequence
		when (station) {
			null -> {
				binding.actionChangeStation.setText(R.string.traffic_changeStation_action)
				name = getText(R.string.traffic_noStation_voice)
			}
			else -> {
				binding.actionChangeStation.text = station.name
				name = station.name
			}
		}
		binding.actionChangeStation.contentDescription = getString(R.string.traffic_selectStation_voice, name)
		// Remarks follow the station, so the remarks presenter gets the new location code, or
		// null.
		remarksPresenter.setLocationCode(station?.locationId)

		if (station == null) {
			binding.actionToggleFavorite.visibility = View.INVISIBLE
		} else {
			binding.actionToggleFavorite.setChecked(isFavouriteStation(station))
			updateToggleFavoriteContentDescription()
			// The drawables jump to their current state only when the toggle becomes visible, so
			// the check animation does not play as it appears.
			if (binding.actionToggleFavorite.visibility != View.VISIBLE) {
				binding.actionToggleFavorite.visibility = View.VISIBLE
				binding.actionToggleFavorite.jumpDrawablesToCurrentState()
			}
		}
	}

	/**
	 * Maps the location code to a station record, then to its API id, then asks the preferences.
	 * If any step yields null, the station counts as not favourite.
	 */
	private fun isFavouriteStation(station: BasicLocation): Boolean =
		stations?.findBySJMGLocationCode(station.locationId)?.sjApiId()
			?.let(preferences::isFavouriteStation)
			?: false

	private fun setLoadingVisible(visible: Boolean) {
		// Posted to the view's queue, so the refresh state is applied after pending layout work
		// instead of immediately.
		binding.swipeRefreshLayout.post { binding.swipeRefreshLayout.isRefreshing = visible }
	}

	override fun setRefreshEnabled(enabled: Boolean) {
		swipeRefreshHandler?.setEnabled(enabled)
	}

	override fun setTrainType(trainType: TrainType) {
		val binding = binding

		// Passing false sets the text without triggering the dropdown's filtering.
		binding.stationTypeValue.setText(getTitle(trainType), false)
		// The "arriving from" column is hidden for departures and the "departing to" column for
		// arrivals, so each type shows only its own header.
		binding.headerArrivingFrom.visibility = if (trainType == TrainType.DEPARTURES) View.GONE else View.VISIBLE
		binding.headerDepartingTo.visibility = if (trainType == TrainType.ARRIVALS) View.GONE else View.VISIBLE
	}

	/**
	 * The date button gets a relative date label and a spoken description, and the remarks
	 * presenter is moved to the same date so remarks match the timetable.
	 */
	override fun setSelectedDate(selectedDate: LocalDate) {
		binding.actionChangeDate.run {
			text = PresentationUtils.formatLongRelativeDate(requireContext(), selectedDate)
			contentDescription = AccessibilityUtils.formatAccessibilityChangeDateButton(requireContext(), selectedDate)
		}

		remarksPresenter.setDate(selectedDate)
	}

	override fun setFilterEnabled(enabled: Boolean) {
		binding.actionFilter.isEnabled = enabled
	}

	/**
	 * The bar shows when either filter is set. A station filter takes precedence over a train
	 * number in the text; if both are null, the old text stays, which is hidden.
	 */
	override fun setFilter(filterStation: BasicLocation?, filterTrainNumber: String?) {
		val visible = filterStation != null || filterTrainNumber != null
		val newVisibility = if (visible) View.VISIBLE else View.GONE
		if (binding.activeFilterBar.visibility != newVisibility) {
			// The animated transition only runs when the bar is being hidden; showing it switches
			// visibility at once.
			when (visible) {
				false -> beginDelayedTransition()
				else -> Unit
			}
			binding.activeFilterBar.visibility = newVisibility
		}

		when {
			filterStation != null -> binding.activeFilterText.text = getString(R.string.traffic_stationFilter_label, filterStation.name)
			filterTrainNumber != null -> binding.activeFilterText.text = getString(R.string.traffic_activeTrainFilter_label, filterTrainNumber)
		}
	}

	/**
	 * Animates the next layout change in the content container: remark and filter bars slide, and
	 * the filter bar and empty-state views change bounds and fade.
	 */
	private fun beginDelayedTransition() {
		TransitionManager.beginDelayedTransition(binding.contentContainer,
			/*
			   Remove remarks   New/Updated filter    Remove filter
			┌─────────────────┐┌────────────────────┐┌──────────────┐
			│Result after ... ││                    ││              │
			│                 ││         ▲          ││              │
			│┌───────────────┐││         │          ││              │
			│└───────────────┘││┌──────────────────┐││┌────────────┐│
			│                 │││     Filter...    │││   Filter   ││
			│    ┌──────┐     │││                  │││            ││
			│    └──────┘     │││                  │││            ││
			└─────────────────┘└┤        Filter    ├┘└────────────┘│
			 Slide Remarks Bar  │     ApplyFilter  │  Slide Filter │
								├──────────────────┤               │
								│                  │               │
								│                  │               │
								└────────────────────┘               |
								Cross Fade & Change Bounds Transition
			 */
			TransitionSet()
				.addTransition(Slide()
					.addTarget(binding.trafficRemarksBar.root)
					.addTarget(binding.activeFilterBar))
				.addTransition(ChangeBounds()
					.addTarget(binding.activeFilterBar)
					.addTarget(binding.emptyState)
					.addTarget(binding.emptyStateAction))
				.addTransition(Fade()
					.addTarget(binding.emptyState)
					.addTarget(binding.emptyStateAction)))
	}

	/**
	 * The label is refreshed first, so it matches whatever timetable is still shown. Errors with
	 * no presentable form stop here.
	 */
	override fun onError(t: Throwable) {
		updateLastUpdatedLabel()
		val presentableError = ErrorUtils.getPresentableError(context, t) ?: return
		// Shows a dialog only for the first error after a user refresh, then clears the flag.
		if (showNextError) {
			showNextError = false
			showError(presentableError)
		}
		// When no trains are on screen, the error message takes over the empty state, with a retry
		// action that does the same as a pull to refresh.
		if (!adapterState.hasTrains()) {
			setEmptyStateVisibility(true, true)
			binding.emptyStateText.text = presentableError.getMessage(requireContext())
			binding.emptyStateAction.run {
				setText(R.string.general_retry_action)
				setOnClickListener { refresh() }
			}
		}
	}

	override fun onTimetableNotYetAvailable() {
		val text = getString(R.string.traffic_trafficInfoNotYetAvailableEmptyState_text)
		showEmptyStateWithoutAction(text)
	}

	/**
	 * Clears the remembered timetable and the rows, so the label hides and the next timetable
	 * scrolls to its relevant position. The empty state is shown without an action.
	 */
	private fun showEmptyStateWithoutAction(emptyText: CharSequence) {
		timetable = null
		updateLastUpdatedLabel()
		adapterState.setEmptyTrains()
		showNextError = false
		setEmptyStateVisibility(true, false)
		binding.emptyStateText.text = emptyText
	}

	override fun onTimetableIsEmpty(location: BasicLocation) {
		val text = getString(R.string.traffic_noTrafficInfoEmptyState_text, location.name)
		showEmptyStateWithoutAction(text)
	}

	/**
	 * The remarks bar starts hidden; showRemarks reveals it once there is at least one remark.
	 */
	private fun setupRemarks() {
		binding.trafficRemarksBar.root.visibility = View.GONE
	}

	private fun setupToolbar() {
		val binding = binding
		binding.actionChangeStation.tintCompoundDrawablesWithTextColor()
		// Ignores toggles when no station is selected or the station list has not arrived. The API
		// id is asserted non-null, so a station without one throws here.
		binding.actionToggleFavorite.setOnCheckedChangeListener { _, isChecked ->
			val station = presenter.getSelectedStation() ?: return@setOnCheckedChangeListener
			val mwStation = stations?.findBySJMGLocationCode(station.locationId) ?: return@setOnCheckedChangeListener

			when {
				isChecked -> {
					analytics.logLegacyEvent(
						"traffic information - station info",
						"station view - select favourite station",
						station.name,
					)
					preferences.addFavouriteStation(mwStation.sjApiId()!!)
				}
				else -> preferences.removeFavouriteStation(mwStation.sjApiId()!!)
			}
			// The spoken descriptions are refreshed after each change, so they name the current
			// station.
			updateToggleFavoriteContentDescription()
		}
		commonInitToolbar(binding.toolbar, binding.trafficDetailsStationAppBar)
	}

	/**
	 * A banner without details does nothing when tapped.
	 */
	override fun onTrafficInfoIsDownBannerClicked(banner: InformationBanner) {
		banner.details?.let { details ->
			startActivity(
				InformationBannerDetailsActivity.createIntent(
					requireContext(),
					InformationBannerDetailsParameter(details, "traffic info station - banner details - trafficInfoDownBanner"),
				),
			)
		}
	}

	/**
	 * Sets both spoken descriptions up front, one for removing and one for adding the favourite,
	 * so the toggle reads the right one for each state.
	 */
	private fun updateToggleFavoriteContentDescription() {
		val station = presenter.getSelectedStation() ?: return
		binding.actionToggleFavorite.setContentDescriptionChecked(
			getString(R.string.traffic_removeFavouriteStation_voice, station.name),
		)
		binding.actionToggleFavorite.setContentDescriptionUnchecked(
			getString(R.string.traffic_addFavouriteStation_voice, station.name),
		)
	}

	private fun setupFilterBar() {
		val binding = binding
		binding.actionChangeDate.tintCompoundDrawablesWithTextColor()
		binding.actionFilter.tintCompoundDrawablesWithTextColor()
		// The active filter bar uses the surface colour blended with a 4dp elevation overlay where
		// the theme uses overlays.
		binding.activeFilterBar.setBackgroundColor(
			ElevationOverlayProvider(requireContext()).compositeOverlayWithThemeSurfaceColorIfNeeded(
				requireContext().resources.dp2px(
					4f,
				),
			),
		)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			// A picked station becomes a station filter. With no station, the result must carry a
			// train number; if it does not, the non-null assertions throw.
			REQUEST_PICK_STATION_FILTER -> {
				if (resultCode == Activity.RESULT_OK) {
					val station = data?.getParcelableExtra<Station>("se.sj.android.intent.extra.STATION")
					when (station) {
						null -> presenter.setFilterTrainNumber(data!!.getStringExtra("se.sj.android.intent.extra.EXTRA_TRAIN_NUMBER")!!)
						else -> presenter.setFilterStation(
							BasicLocation(
								station.sjmgOrFail().locationCode(),
								station.name(),
							),
						)
					}
					analytics.logLegacyEvent("traffic information - station info", "station view - search via")
				}
			}

			REQUEST_CHANGE_DATE -> {
				if (resultCode == DatePickerBottomSheetFragment.RESULT_OK) {
					// The date comes back as an ISO text such as 2024-05-01 and is parsed as a
					// LocalDate. A missing extra fails here.
					val selectedDate = LocalDate.parse(data!!.getStringExtra("se.sj.android.intent.extra.DATE"))
					presenter.setSelectedDate(selectedDate)
					analytics.logLegacyEvent(
						"traffic information - station info",
						"station view - change date", selectedDate.format(DateTimeFormatter.ISO_LOCAL_DATE),
					)
				}
				// This request is also passed on to super after handling, unlike the station
				// filter request.
				super.onActivityResult(requestCode, resultCode, data)
			}

			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	/**
	 * Hides any earlier empty state before the presenter loads the new station.
	 */
	private fun onStationSelected(station: BasicLocation) {
		setEmptyStateVisibility(false, false)
		presenter.setSelectedStation(station)
	}

	override fun onBackPressed(): Boolean = parentFragmentManager.popBackStackImmediate()

	/**
	 * The adapter is released with the view. The lazy instance itself is kept.
	 */
	override fun onDestroyView() {
		super.onDestroyView()

		adapter.destroy()
		swipeRefreshHandler = null
	}

	override fun onDestroy() {
		super.onDestroy()

		locationDelegate?.let { unregisterLifecycleListener(it) }
	}

	/**
	 * Opens a date picker limited to the presenter's range, targeted at this fragment with
	 * REQUEST_CHANGE_DATE, so the choice returns through onActivityResult.
	 */
	private fun changeDate() {
		DatePickerBottomSheetFragment.Builder(requireContext())
			.setEarliestSelectableDate(presenter.earliestSelectableDate)
			.setLatestSelectableDate(presenter.latestSelectableDate)
			.setSelectedDate(presenter.getSelectedDate())
			.setTargetFragment(this, REQUEST_CHANGE_DATE)
			.build()
			.showNowAllowingStateLoss(parentFragmentManager, "fragment_date_picker")
	}

	private fun setupRecyclerView() {
		adapter.setItemClickListener(object : RecyclerViewItemClickListener<RecyclerView.ViewHolder> {
			override fun onItemClicked(holder: RecyclerView.ViewHolder) {
				// Train rows open train details; jump-to-date rows switch the presenter's date.
				// Other row kinds ignore taps.
				when (val trafficItem = adapterState.getItem(holder.adapterPosition)) {
					is TrainItem -> {
						val trainPresentationModel = trafficItem.train
						if (Flavor.isLabs) {
							// Time until the scheduled departure is logged as hours:minutes
							// without zero padding. For example, 65 minutes ahead gives 1 and 65 %
							// 60 = 5, logged as "1:5".
							val timeUntilDeparture = Duration.between(
								ZonedDateTime.now(),
								trainPresentationModel.time.scheduled,
							)
							val hoursUntilDeparture = timeUntilDeparture.toHours()
							val minutesUntilDeparture = timeUntilDeparture.toMinutes() % 60
							analytics.logLegacyEvent("trafikinfo - tid innan avgång", "$hoursUntilDeparture:$minutesUntilDeparture")
						}
						navigator.navigateToTrainDetails(
							requireActivity(),
							Navigator.TrainDetailParameters(
								trainPresentationModel.key.trainNumber,
								trainPresentationModel.key.date.let {
									// The train key's date is rebuilt as a LocalDate from its
									// year, month and day.
									LocalDate.of(
										it.year,
										it.monthValue,
										it.dayOfMonth,
									)
								},
								false,
								trainPresentationModel.trainDescription,
								trainPresentationModel.isBus,
								false,
							),
						)
					}
					is JumpToDateItem -> presenter.setSelectedDate(trafficItem.date)
				}
			}
		})

		binding.run {
			recyclerView.run {
				setLayoutManager(LinearLayoutManager(binding.recyclerView.context))
				// Dividers start 76dp in from the leading edge and are 1 pixel thick, coloured
				// from the theme's divider attribute.
				addItemDecoration(
					DividerDecoration(context, this@StationTrafficDetailsFragment.adapter)
						.setInsetStart(76f, TypedValue.COMPLEX_UNIT_DIP)
						.setDividerThickness(1f, TypedValue.COMPLEX_UNIT_PX)
						.apply { color = requireContext().getThemeColor(R.attr.colorDivider) },
				)
			}
			recyclerView.adapter = adapter
			swipeRefreshLayout.updateAppearance()
			swipeRefreshLayout.setOnRefreshListener { refresh() }
		}
	}

	/**
	 * Marks the next error as user-visible, then reloads remarks and timetable together.
	 */
	private fun refresh() {
		showNextError = true
		remarksPresenter.refresh()
		presenter.refresh()
	}

	private fun getTitle(trainType: TrainType): String {
		return when (trainType) {
			TrainType.ARRIVALS -> getString(R.string.traffic_arrivals_label)
			TrainType.DEPARTURES -> getString(R.string.traffic_departures_label)
		}
	}

	private fun setupStationType() {
		// One dropdown entry per TrainType value, in enum order, with the enum name as id and the
		// localized title as text.
		val dropdown = TrainType.values()
			.map { trainTypeValue ->
				TrainTypeDropdownItem(
					trainTypeValue.name,
					getTitle(trainTypeValue),
					trainTypeValue,
				)
			}

		val dropdownAdapter = DropdownMenuAdapter(requireContext(), dropdown.toMutableList())
		binding.stationTypeValue.run {
			this.setAdapter(dropdownAdapter)
			// Picking an entry logs which type was chosen and hands it to the presenter, which
			// then calls setTrainType back with the result.
			this.setOnItemClickListener { _, _, index, _ ->
				val fullstationType = dropdownAdapter.getItem(index) as TrainTypeDropdownItem?
				fullstationType?.let { item ->
					when (item.type) {
						TrainType.ARRIVALS -> analytics.logLegacyEvent("traffic information - station info", "sort by arrivals")
						TrainType.DEPARTURES -> analytics.logLegacyEvent("traffic information - station info", "sort by departures")
					}
					presenter.setTrainType(item.type)
				}
			}
		}
	}

	private class TrainTypeDropdownItem(
		override val id: String,
		override val title: String,
		val type: TrainType,
	) : DropdownMenuItem

	/**
	 * Opens the station picker with a search hint and the presenter's searchable train numbers.
	 * The choice returns through onActivityResult under REQUEST_PICK_STATION_FILTER.
	 */
	private fun pickStationFilter() {
		PickStationActivity.createTrafficPickerIntent(
			requireContext(),
			R.string.traffic_pickFilterSearchHint_label,
			true,
			true,
			presenter.searchableTrainNumbers,
		).also {
			startActivityForResult(it, REQUEST_PICK_STATION_FILTER)
		}
	}

	private fun clearFilter() {
		presenter.clearFilters()
	}

	/**
	 * The list is stored for the bar's tap handler. The badge count is formatted in the app's
	 * locale, so 3 remarks give "3" with the plural text and description for 3.
	 */
	override fun showRemarks(remarks: List<Remark>) {
		this.remarks = remarks
		val numberOfRemarks = remarks.size
		val visible = numberOfRemarks > 0

		if (visible) {
			binding.trafficRemarksBar.root.contentDescription = resources.getQuantityString(
				R.plurals.content_description_remarks_banner,
				numberOfRemarks,
				numberOfRemarks,
			)
			binding.trafficRemarksBar.remarksText.text = resources.getQuantityText(
				R.plurals.remarks_banner,
				numberOfRemarks,
			)
			val formattedNumberOfRemarks = String.format(PresentationUtils.getLocale(), "%d", numberOfRemarks)
			binding.trafficRemarksBar.remarksBadge.text = formattedNumberOfRemarks
		}
		// When there are no remarks, the bar and its children are hidden from accessibility
		// services.
		binding.trafficRemarksBar.root.importantForAccessibility = if (visible) {
			View.IMPORTANT_FOR_ACCESSIBILITY_YES
		} else {
			View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
		}

		val newVisibility = if (visible) View.VISIBLE else View.GONE
		// The transition and the analytics event fire only when the bar goes from hidden to shown.
		// remarks[0] exists here because visible means at least one remark.
		if (binding.trafficRemarksBar.root.visibility != newVisibility) {
			if (visible) {
				beginDelayedTransition()
				analytics.logLegacyEvent(
					"traffic information - station info", "show disturbance information",
					remarks[0].header(),
				)
			}

			binding.trafficRemarksBar.root.visibility = newVisibility
		}
	}

	/**
	 * A tap with no stored remarks does nothing.
	 */
	private fun showRemarks() {
		if (remarks.isEmpty()) {
			return
		}
		startActivity(RemarksActivity.createIntent(requireContext(), remarks))
	}

	/**
	 * The action can only show when the empty state does, so (false, true) hides both. The early
	 * return skips the updates when nothing changes.
	 */
	private fun setEmptyStateVisibility(showEmptyState: Boolean, showEmptyStateAction: Boolean) {
		val emptyStateVisibility = when (showEmptyState) {
			true -> View.VISIBLE
			false -> View.GONE
		}
		val actionVisibility = when (showEmptyState && showEmptyStateAction) {
			true -> View.VISIBLE
			false -> View.GONE
		}
		if (binding.emptyState.visibility == emptyStateVisibility && binding.emptyStateAction.visibility == actionVisibility) {
			return
		}
		binding.emptyState.visibility = emptyStateVisibility
		binding.emptyStateAction.visibility = actionVisibility
	}

	/**
	 * Passes traffic info from a notification on to the presenter.
	 */
	fun showTrafficInfo(trafficInfo: NotificationHandler.TrafficInfo) {
		presenter.showTrafficInfo(trafficInfo)
	}

	companion object {
		/**
		 * Request codes that tell the station-filter result apart from the date result in
		 * onActivityResult.
		 */
		private const val REQUEST_PICK_STATION_FILTER = 5

		private const val REQUEST_CHANGE_DATE = 6

		/**
		 * Puts the station under the key that onViewCreated reads, so fragments made this way
		 * always carry it.
		 */
		fun newInstance(station: BasicLocation): StationTrafficDetailsFragment = StationTrafficDetailsFragment().also {
			it.arguments = Bundle(1)
				.also {
					it.putParcelable("se.sj.android.intent.extra.STATION", station)
				}
		}
	}
}
