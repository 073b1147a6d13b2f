/*
 * Shows one train's or bus's timetable as a map with a bottom sheet list of stops, and turns
 * presenter callbacks into changes to the screen. Arguments written by newInstance are read
 * lazily; the timetable key is needed in onAttach to build the injection component, before
 * onCreate binds both presenters to the lifecycle. The main presenter drives the screen through
 * showLoading, showTimeTable, clearView and the error dialogs, while the remarks presenter feeds
 * the banner at the bottom. A main-looper Handler runs delayed work such as collapsing the sheet
 * and showing the night train snackbar, and onStop removes those pending messages. The map handler
 * and the bottom sheet behavior are built on first use and need the inflated view.
 */
package se.sj.android.traffic.traindetails

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.WeakHandlerCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import java.time.LocalDate
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Stations
import se.sj.android.api.objects.Remark
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.databinding.FragmentTrainDetailsBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter
import se.sj.android.seatmap.SeatmapTrain
import se.sj.android.traffic.remarks.RemarksActivity
import se.sj.android.traffic.remarks.RemarksView
import se.sj.android.traffic.remarks.TrainRemarksPresenter
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.CheckableImageButton
import se.sj.android.ui.DatePickerBottomSheetFragment
import se.sj.android.ui.OffsetDividerItemDecoration
import se.sj.android.util.DateUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorOnSurface

/**
 * Acts as the view for both presenters, as its own Handler callback and as the adapter's click
 * listener, so all these callbacks share the fields below.
 */
class TrainDetailsFragment : BaseFragment(), TrainDetailsView, RemarksView, Handler.Callback, TrainDetailsAdapter.ClickListener {
	@Inject lateinit var analytics: SJAnalytics
	@Inject lateinit var presenter: TrainDetailsPresenter
	@Inject lateinit var remarksPresenter: TrainRemarksPresenter

	/**
	 * Holds the night train snackbar from when it is built until it is dismissed, so onStart and
	 * the delayed message can show it again.
	 */
	internal var snackbar: Snackbar? = null
	private var seatmapTrain: SeatmapTrain? = null
	/**
	 * Built each time it is read, from the presenter's current train number and selected date, so
	 * a date change is reflected in the next share.
	 */
	private val shareString: String
		get() = getString(R.string.traffic_shareTrainDetails_text, presenter.trainNumber, presenter.selectedDate)

	private val binding by viewBinding(FragmentTrainDetailsBinding::bind)

	/**
	 * Uses the main looper so messages sent from menu clicks or map actions touch views on the UI
	 * thread.
	 */
	private val handler: Handler = Handler(Looper.getMainLooper(), WeakHandlerCallback(this))

	/**
	 * Looks up the child map fragment by id, so the first access must come after the layout is
	 * inflated. Its callback collapses the sheet when the map asks, but leaves a hidden sheet
	 * hidden.
	 */
	private val mapHandler: TrainDetailMapHandler by lazy {
		TrainDetailMapHandler(childFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment) {
			if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
				bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
			}
		}
	}
	/**
	 * Set to false once the night train snackbar has been dismissed, which stops it from being
	 * built again for this fragment instance.
	 */
	private var shouldShowTrainDisambiguationSnackBar = true
	private val currentTrainLocationItemDecoration by lazy { CurrentTrainLocationItemDecoration(requireContext()) }

	/**
	 * Shares adapterState and the current location decoration with the fragment, so changes made
	 * through adapterState here reach the list without handing data to the adapter directly.
	 */
	private val adapter: TrainDetailsAdapter by lazy {
		TrainDetailsAdapter(requireContext(), adapterState, currentTrainLocationItemDecoration, this)
	}

	/**
	 * Injection happens here, before onCreate, because onCreate binds the injected presenters. The
	 * component reads timetableKey from the arguments, so the fragment must be created with them
	 * set.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		DaggerTrainDetailsComponent.builder()
				.sjComponent(SJApplication.getSjComponent(requireContext()))
				.timetableKey(timetableKey)
				.build()
				.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Each presenter gets its own saved state key, so both can store and restore their state
		// in the same registry without overwriting each other.
		remarksPresenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "se.sj.android.traffic.remarks.REMARKS_PRESENTER_STATE")
		presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
		setHasOptionsMenu(true)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_train_details, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.trafficRemarksBar.root.setOnClickListener { onRemarksClicked() }
		setupToolbar()
		setupRecyclerView()
		setupButtons()
		setupBottomSheet()
	}

	private fun setupToolbar() {
		// The description passed in the arguments is set first; setTrainDescription only fills an
		// empty subtitle, so a later timetable description does not replace it.
		requireArguments().getString(ARG_TRAIN_DESCRIPTION).apply(::setTrainDescription)

		binding.toolbar.let {
			commonInitToolbar(it, binding.trainDetailsAppBarLayout)
		}
		// The title picks the bus or train string and formats it with the train number.
		requireActivity().title = getString(
			when {
				isBus -> R.string.traffic_trainDetailsActivityTitleBus_label
				else -> R.string.traffic_trainActivityTitle_label
			}, presenter.trainNumber
		)
	}

	private fun setupButtons() {
		// Both buttons get one shared drawable with 10 dp corners and a 4 dp elevation overlay.
		val cornerSize: Float = requireContext().resources.dp2px(10f)
		val elevation: Float = requireContext().resources.dp2px(4f)

		val backgroundShape = MaterialShapeDrawable.createWithElevationOverlay(requireContext(), elevation).apply { setCornerSize(cornerSize) }

		binding.recenterCameraButton.background = backgroundShape
		binding.recenterCameraButton.setOnClickListener { recenterCamera() }

		binding.showSeatmapButton.background = backgroundShape
		binding.showSeatmapButton.setOnClickListener { showSeatmap() }
	}

	/**
	 * Does nothing when description is null or a subtitle is already shown, so the first non-null
	 * description wins.
	 */
	private fun setTrainDescription(description: String?) {
		if (description != null && binding.toolbar.subtitle == null) {
			binding.toolbar.subtitle = description
		}
	}

	/**
	 * Called with a freshly loaded timetable; it updates the map, the sheet, the location
	 * decoration and the list in that order, then rebuilds the menu so the favourite toggle
	 * reflects the presenter.
	 */
	override fun showTimeTable(timetable: TrainTimetable, stations: Stations) {
		setTrainDescription(timetable.trainDescription)
		mapHandler.onTimetableUpdated(timetable, stations)

		// A hidden sheet, as left by showLoading or clearView, is brought back to collapsed; an
		// expanded sheet stays expanded.
		if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
			bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
		}

		binding.recenterCameraButton.visibility = View.VISIBLE
		binding.notDepartedInfo.visibility = View.GONE

		// The decoration draws the train's position from the timetable, so the list's decorations
		// are invalidated for it to be redrawn.
		currentTrainLocationItemDecoration.setTrainTimeTable(timetable)
		binding.recyclerView.invalidateItemDecorations()

		adapterState.setStops(stations, timetable.stops)
		// Jumps to the current stop only while traffic info is up; otherwise the list keeps its
		// scroll position.
		if (adapterState.isTrafficInfoUp) {
			binding.recyclerView.scrollToPosition(adapterState.getPositionForCurrentStop())
		}
		requireActivity().invalidateOptionsMenu()
	}

	override fun onTrafficInfoStatusChanged(banner: Optional<InformationBanner>) {
		// A present banner means traffic info is down, and both the decoration and the adapter
		// state are told so it can be drawn.
		currentTrainLocationItemDecoration.isShowingTrafficInfoIsDown = banner is Optional.Present
		adapterState.trafficInfoIsDownBanner = banner
	}

	override fun clearView() {
		binding.recenterCameraButton.visibility = View.GONE
		binding.showSeatmapButton.visibility = View.GONE
		binding.notDepartedInfo.visibility = View.GONE
		// The sheet is made hideable first, because a sheet that is not hideable does not move to
		// STATE_HIDDEN.
		bottomSheetBehavior.isHideable = true
		bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
		binding.recyclerView.invalidateItemDecorations()
		adapterState.clear()
		mapHandler.clearMap()
	}

	private fun showSeatmap() {
	}

	override fun onSeatmapAvailable(seatmapTrain: SeatmapTrain) {
	}

	/**
	 * The camera is recentred first, then the sheet is collapsed through the handler so the change
	 * runs as a separate main-thread message.
	 */
	private fun recenterCamera() {
		mapHandler.recenterCamera()
		handler.sendEmptyMessage(MSG_HIDE_BOTTOM_SHEET)
	}

	/**
	 * Lazy because isBus reads the fragment arguments, which are only reachable after the fragment
	 * exists.
	 */
	private val adapterState: TrainDetailsAdapter.State by lazy { TrainDetailsAdapter.State(isBus) }

	private fun setupBottomSheet() {
		bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				// The callback can fire after the fragment is detached, and updateBottomSheet
				// needs the binding and getString.
				if (!isAdded) {
					return
				}

				when (newState) {
					BottomSheetBehavior.STATE_EXPANDED -> updateBottomSheet()
					BottomSheetBehavior.STATE_COLLAPSED -> updateBottomSheet()
				}
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
		})

		binding.bottomSheet.also { bottomSheet ->
			bottomSheet.setBackground(
				MaterialShapeDrawable.createWithElevationOverlay(
					bottomSheet.context, bottomSheet.resources.dp2px(8f)
				)
			)
			// Gaining focus expands the sheet, which lets keyboard and accessibility users open
			// it.
			bottomSheet.setOnFocusChangeListener { _, hasFocus ->
				if (hasFocus) {
					bottomSheetBehavior.state =
						if (hasFocus) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
				}
			}
		}
	}

	/**
	 * Once the list has items, the sheet stops being hideable so the user cannot swipe it away;
	 * with an empty list it stays hideable.
	 */
	fun updateBottomSheet() {
		if (adapterState.adapterCount > 0) {
			binding.bottomSheet.contentDescription = getString(R.string.traffic_showBottomSheet_voice)
			bottomSheetBehavior.isHideable = false
		}
	}

	private fun setupRecyclerView() {
		binding.recyclerView.apply {
			// The divider decoration is added before the current location decoration, so the
			// location marker is drawn after the dividers.
			addItemDecoration(OffsetDividerItemDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.preference_list_divider_material)))
			addItemDecoration(currentTrainLocationItemDecoration)
			layoutManager = LinearLayoutManager(context)
			adapter = this@TrainDetailsFragment.adapter
		}
	}

	override fun onStart() {
		super.onStart()
		// Re-shows a snackbar that is still held, for example one built before the fragment was
		// stopped.
		snackbar?.show()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.train_details, menu)
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		super.onPrepareOptionsMenu(menu)
		// The favourite state is read once here, so the toggle shows the presenter's state as of
		// the last menu invalidation, such as the one at the end of showTimeTable.
		val isFavorite = presenter.isFavouriteTrain
		val changeDate = menu.findItem(R.id.action_pick_date)
			.also { it.isVisible = !fixedDate }

		val share = menu.findItem(R.id.action_share).also {
			it.isVisible = true
		}

		val favItem = menu.findItem(R.id.action_fav).also {
			it.isVisible = true
		}

		listOf(changeDate, share, favItem).also {
			val menuItemColor = requireContext().colorOnSurface
			for (menuItem in it) {
				MenuItemCompat.setIconTintList(menuItem, ColorStateList.valueOf(menuItemColor))
			}

			// The favourite item is drawn by a custom action view holding a checkable button, not
			// by a plain icon.
			MenuItemCompat.setActionProvider(favItem, object : ActionProvider(requireContext()) {
				override fun onCreateActionView(): View {
					return View.inflate(binding.toolbar.context, R.layout.item_favorite_button, null).also { root ->
						val favoriteButton: CheckableImageButton = root.findViewById(R.id.action_toggle_favorite)!!

						favoriteButton.setImageTintList(ColorStateList.valueOf(menuItemColor))
						// The checked state is set before the listener is attached, so setting it
						// here does not mark or unmark the train.
						favoriteButton.isChecked = isFavorite
						updateToggleFavoriteContentDescription(favoriteButton)

						favoriteButton.setOnCheckedChangeListener { _, isChecked ->
							if (isChecked) {
								presenter.markTrainAsFavourite()
								analytics.logLegacyEvent("traffic information - train info", "train view - select favourite train")
							} else {
								presenter.removeTrainFromFavourites()
							}
						}
					}
				}
			})
		}
	}

	/**
	 * Gives the button a spoken text for each state, both naming the train number.
	 */
	private fun updateToggleFavoriteContentDescription(favoriteButton: CheckableImageButton) {
		val trainNumber = presenter.trainNumber
		favoriteButton.apply {
			setContentDescriptionChecked(getString(R.string.traffic_removeFavouriteTrain_voice, trainNumber))
			setContentDescriptionUnchecked(getString(R.string.traffic_addFavouriteTrain_voice, trainNumber))
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Share and pick date both end in Unit, which the trailing let turns into true, marking
		// the item as handled; any other item returns the result of the superclass directly.
		return when (item.itemId) {
			R.id.action_share -> shareContent()
			R.id.action_pick_date -> {
				// The sheet is collapsed through the handler before the picker opens.
				handler.sendEmptyMessage(MSG_HIDE_BOTTOM_SHEET)
				changeDate()
			}
			else -> return super.onOptionsItemSelected(item)
		}.let { return@let true }
	}

	override fun onTrafficInfoIsDownBannerClicked(banner: InformationBanner) {
		// Banners without details are ignored and open nothing.
		val details = banner.details ?: return
		startActivity(InformationBannerDetailsActivity.createIntent(
				requireContext(),
				InformationBannerDetailsParameter(details, "traffic info train - banner details - trafficInfoDownBanner")))
	}

	private fun shareContent() {
		analytics.logLegacyEvent("information - train info", "train view - share train")
		startActivity(
				Intent.createChooser(
						Intent()
								.setAction(Intent.ACTION_SEND)
								.putExtra(Intent.EXTRA_TEXT, shareString)
								.putExtra(Intent.EXTRA_SUBJECT, requireContext().getString(R.string.traffic_shareTrainTitle_label))
								.setType("text/plain"),
						getString(R.string.traffic_shareWithTitle_label)))
	}

	/**
	 * The selectable range runs from yesterday to trafficInfoFutureDays after today, both in the
	 * SJ time zone. With trafficInfoFutureDays = 3 that is five days: yesterday, today and the
	 * next three.
	 */
	private fun changeDate() {
		val trafficInfoFutureDays: Long = presenter.trafficInfoFutureDays
		DatePickerBottomSheetFragment.Builder(requireContext())
				.setEarliestSelectableDate(LocalDate.now(DateUtils.getSJZoneId()).minusDays(1))
				.setLatestSelectableDate(LocalDate.now(DateUtils.getSJZoneId()).plusDays(trafficInfoFutureDays))
				.setSelectedDate(presenter.selectedDate)
				.setTargetFragment(this, REQUEST_CHANGE_DATE)
				.build()
				.showNowAllowingStateLoss(parentFragmentManager, "fragment_date_picker")
	}

	/**
	 * Only an OK result for the date request changes anything; a cancelled picker is ignored, and
	 * other request codes go to the superclass.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == REQUEST_CHANGE_DATE) {
			if (resultCode == DatePickerBottomSheetFragment.RESULT_OK) {
				analytics.logLegacyEvent("information train info", "train view - change date")
				// The snackbar is dismissed before the date is applied, and its dismissal callback
				// then prevents it from being built again.
				snackbar?.dismiss()
				if (data == null) return
				// Setting selectedDate on the presenter is what loads the timetable for the new
				// date; the extra holds a string in LocalDate.parse format.
				presenter.selectedDate = LocalDate.parse(data.getStringExtra("se.sj.android.intent.extra.DATE"))
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onStop() {
		super.onStop()
		// Pending collapse and snackbar messages are dropped so none of them runs while the
		// fragment is stopped; onStart shows a held snackbar again.
		handler.removeMessages(MSG_HIDE_BOTTOM_SHEET)
		handler.removeMessages(MSG_SHOW_SNACK_BAR)
		mapHandler.clearMap()
	}

	override fun handleMessage(msg: Message): Boolean {
		return when (msg.what) {
			// Returning false leaves the message to the Handler's own handleMessage as well, while
			// the snackbar case returns true to mark itself handled.
			MSG_HIDE_BOTTOM_SHEET -> {
				if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
					bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
				}
				false
			}
			MSG_SHOW_SNACK_BAR -> {
				snackbar?.show()
				true
			}
			else -> false
		}
	}

	private fun onRemarksClicked() {
		val remarks = remarksPresenter.remarks
		if (remarks.isNotEmpty()) {
			// Analytics logs only the header of the first remark, while the activity receives the
			// whole list.
			analytics.logLegacyEvent("traffic information - train info", "show disturbance information", remarks[0].header())
			startActivity(RemarksActivity.createIntent(requireContext(), remarks))
		}
	}

	/**
	 * With an empty list, the bar is hidden and its descendants are removed from accessibility;
	 * otherwise it is shown and its texts are filled in.
	 */
	override fun showRemarks(remarks: List<Remark>) {
		binding.trafficRemarksBar.root.also { remarkView ->
			remarkView.importantForAccessibility = when {
				remarks.isNotEmpty() -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
				else -> View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
			}
			remarkView.visibility = when {
				remarks.isNotEmpty() -> View.VISIBLE
				else -> View.GONE
			}
		}

		// Bottom padding equal to the banner height is reserved on the sheet while remarks exist,
		// and removed when there are none.
		binding.bottomSheet.setPadding(
			0,
			0,
			0,
			when {
				remarks.isEmpty() -> 0
				else -> requireContext().resources.getDimension(R.dimen.traffic_remarks_banner_height).toInt()
			}
		)

		if (remarks.isNotEmpty()) {
			val size = remarks.size
			val res = resources
			// The size is passed twice: once to pick the plural form and once as the format
			// argument, so three remarks read as the plural text with 3.
			binding.trafficRemarksBar.root.contentDescription = res.getQuantityString(R.plurals.content_description_remarks_banner, size, size)
			binding.trafficRemarksBar.remarksText.text = res.getQuantityText(R.plurals.remarks_banner, size)
			// The badge number is formatted with the app's presentation locale rather than the
			// default locale.
			binding.trafficRemarksBar.remarksBadge.text = String.format(PresentationUtils.getLocale(), "%d", size)
		}
	}

	override fun onTimeTableNotYetAvailable() {
		// With a fixed date the user cannot pick another one, so confirming closes the activity;
		// otherwise confirming opens the date picker. Neither dialog can be cancelled, so the user
		// must take that path.
		if (fixedDate) {
			MaterialAlertDialogBuilder(requireContext())
				.setTitle(getString(R.string.traffic_noTrafficInformationTitle_label))
				.setMessage(getString(R.string.traffic_trafficInfoNotYetAvailable_text))
				.setPositiveButton(R.string.general_ok_label) { _, _ -> requireActivity().finish() }
				.setCancelable(false)
				.create()
				.show()
		} else {
			MaterialAlertDialogBuilder(requireContext())
				.setTitle(getString(R.string.traffic_noTrafficInformationTitle_label))
				.setMessage(getString(R.string.traffic_noTrafficInformationPickAnotherDate_text))
				.setPositiveButton(R.string.general_ok_label) { _, _ -> changeDate() }
				.setCancelable(false)
				.create()
				.show()
		}
	}

	override fun onTimeTableNotAvailableAnymore() {
		MaterialAlertDialogBuilder(requireContext())
			.setTitle(getString(R.string.traffic_noTrafficInformationTitle_label))
			.setMessage(getString(R.string.traffic_trafficInfoNotAvailableAnymore_text))
			.setPositiveButton(R.string.general_ok_label) { _, _ -> requireActivity().finish() }
			.setCancelable(false)
			.create()
			.show()
	}

	override fun timeTableIsEmptyError(closeView: Boolean) {
		// closeView decides between a blocking dialog that finishes the activity and the base
		// fragment's error display.
		if (closeView) {
			MaterialAlertDialogBuilder(requireContext())
				.setTitle(getString(R.string.traffic_noTrafficInformationTitle_label))
				.setMessage(getString(R.string.traffic_noTrafficInformationForTrain_text, presenter.trainNumber))
				.setPositiveButton(R.string.general_ok_label) { _, _ -> requireActivity().finish() }
				.setCancelable(false)
				.create()
				.show()
		} else {
			showError(getString(R.string.traffic_noTrafficInformationTitle_label), getString(R.string.traffic_noTrafficInformationForTrain_text, presenter.trainNumber))
		}
	}

	override fun timeTableNotAvailableForDateError(date: LocalDate?) {
		showError(getString(R.string.traffic_noTrafficInformationTitle_label), getString(R.string.traffic_noTrafficInformationForDate_text, presenter.trainNumber, PresentationUtils.formatDate(date)))
	}

	/**
	 * Called with the alternate night train timetable; the snackbar's action switches the
	 * presenter to it.
	 */
	override fun showNightTrainDisambiguationBar(timetable: TrainTimetable) {
		val snackbar: Snackbar? = snackbar
		// A new snackbar is built only when none exists and the bar was never dismissed;
		// otherwise the pending one is kept so repeated timetable updates do not stack bars.
		if (snackbar == null && shouldShowTrainDisambiguationSnackBar) {
			this.snackbar = Snackbar.make(
					binding.snackbarContainer,
					getString(R.string.traffic_nightTrainDisambiguationSnackBar_text, timetable.trainNumber),
					Snackbar.LENGTH_INDEFINITE)
					.setAction(R.string.traffic_showTrain_action) { presenter.setTimetable(timetable) }
					.addCallback(object : Snackbar.Callback() {
						override fun onDismissed(snackbar: Snackbar?, event: Int) {
							super.onDismissed(snackbar, event)
							// Any dismissal, whether by action, swipe or code, stops the bar from
							// being built again, and the field is cleared only if it still holds
							// this same snackbar.
							shouldShowTrainDisambiguationSnackBar = false
							if (this@TrainDetailsFragment.snackbar == snackbar) {
								this@TrainDetailsFragment.snackbar = null
							}
						}
					})

			val layoutParams = binding.mapButtonsLayout.layoutParams as CoordinatorLayout.LayoutParams
			binding.mapButtonsLayout.layoutParams = layoutParams
			// The snackbar is shown through MSG_SHOW_SNACK_BAR after 500 ms instead of at once;
			// onStop drops that message if the fragment stops first.
			handler.sendEmptyMessageDelayed(MSG_SHOW_SNACK_BAR, 500) // Move the train disambiguation snackbar a bit in time
		}
	}

	private val timetableKey: TrainTimetableKey by lazy {
		// Fails with a null pointer error if the fragment was created without the key, which
		// newInstance always writes.
		requireArguments().getParcelable<TrainTimetableKey>(ARG_TRAIN_TIMETABLE_KEY)!!
	}

	private val isBus: Boolean by lazy {
		requireArguments().getBoolean(ARG_IS_BUS)
	}

	private val fixedDate: Boolean by lazy {
		requireArguments().getBoolean(ARG_FIXED_DATE, false)
	}

	/**
	 * Keeps the remarks presenter loading remarks for the same train and date as the main
	 * presenter.
	 */
	override fun onTrainTimetableKeyChanged(key: TrainTimetableKey) {
		remarksPresenter.timetableKey = key
	}

	override fun seatmapNotAvailable() {
		Toast.makeText(requireContext(), R.string.traffic_seatmapNotAvailableError_label, Toast.LENGTH_SHORT).show()
	}

	override fun showTrainNotDeparted() {
		binding.notDepartedInfo.run {
			visibility = View.VISIBLE
			text = getString(R.string.traffic_trainHasNotDeparted_text)
		}
	}

	override fun showUnknownPosition() {
		binding.notDepartedInfo.run {
			visibility = View.VISIBLE
			text = getString(R.string.traffic_noGpsForTrain_text)
		}
	}

	/**
	 * Hides the buttons and the sheet while loading; INVISIBLE keeps the buttons' layout space,
	 * unlike GONE in clearView.
	 */
	override fun showLoading() {
		binding.showSeatmapButton.visibility = View.INVISIBLE
		binding.recenterCameraButton.visibility = View.INVISIBLE
		bottomSheetBehavior.isHideable = true
		bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
		binding.progressbar.show()
	}

	override fun hideLoading() {
		binding.progressbar.hide()
	}

	/**
	 * Built from the sheet view, so it is only valid once the binding exists; setupBottomSheet is
	 * its first use in onViewCreated.
	 */
	private val bottomSheetBehavior: BottomSheetBehavior<RelativeLayout> by lazy { BottomSheetBehavior.from(binding.bottomSheet) }

	companion object {
		private const val ARG_TRAIN_TIMETABLE_KEY = "train_timetamp_key"
		private const val ARG_IS_BUS = "is_bus"
		private const val ARG_SHOW_NIGHT_TRAIN_DISAMBIGUATION = "show_night_train_disambiguation"
		private const val ARG_TRAIN_DESCRIPTION = "train_description"
		private const val ARG_FIXED_DATE = "fixed_date"
		private const val MSG_HIDE_BOTTOM_SHEET = 1
		private const val MSG_SHOW_SNACK_BAR = 2
		private const val SEATMAP_DIALOG = "seatmap_dialog"

		private const val REQUEST_CHANGE_DATE = 6

		/**
		 * Writes all five arguments the fragment reads lazily, so any fragment that is injected in
		 * onAttach must be created through this function.
		 */
		fun newInstance(key: TrainTimetableKey, isBus: Boolean, showNightTrainDisambiguation: Boolean, trainDescription: String?, fixedDate: Boolean) =
				TrainDetailsFragment().apply {
					val arguments = Bundle(5)
					arguments.putParcelable(ARG_TRAIN_TIMETABLE_KEY, key)
					arguments.putBoolean(ARG_IS_BUS, isBus)
					arguments.putBoolean(ARG_SHOW_NIGHT_TRAIN_DISAMBIGUATION, showNightTrainDisambiguation)
					arguments.putString(ARG_TRAIN_DESCRIPTION, trainDescription)
					arguments.putBoolean(ARG_FIXED_DATE, fixedDate)
					this.arguments = arguments
				}
	}
}
