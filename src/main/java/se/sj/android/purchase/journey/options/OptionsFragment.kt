/*
 * Runs the extras step of a journey purchase for one segment: a toolbar that summarises the
 * segment, a list of option items and placement choices, an optional seatmap, and a rule-warning
 * panel. onCreate reads the parcelled parameter, builds a Dagger component that injects services
 * and a RuleWarningPresenter, and caches the journey, segment and travellers. onViewCreated builds
 * an OptionsAdapter around a SeatmapCoordinator, and both of them share the OptionsState kept in
 * the saved fragment State. On each start the placements are either reused or fetched with retry,
 * then pushed into the coordinator. Picker dialogs report back through onActivityResult by request
 * code, and seatmap callbacks write into the shared OptionsState. Back or home logs analytics and
 * finishes with an OptionsFragmentResult built from that state.
 */
package se.sj.android.purchase.journey.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.tintItems
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.compoundDrawableRight
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.google.android.material.snackbar.Snackbar

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.CrashlyticsHelper
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.TransportSeats
import se.sj.android.api.services.TransportsApiService
import se.sj.android.databinding.FragmentPurchaseOptionsBinding
import se.sj.android.extensions.createAnalyticsRoute
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.seatmap.ISeatmapFragment
import se.sj.android.purchase.journey.seatmap.showBlockedSeatsOnboardingDialog
import se.sj.android.purchase.journey.seatmap.MoveTravellerBottomSheetFragment
import se.sj.android.purchase.journey.seatmap.MoveTravellerData
import se.sj.android.purchase.journey.seatmap.OptionsAdapterListener
import se.sj.android.purchase.journey.seatmap.ReserveSeatmapResult
import se.sj.android.purchase.journey.seatmap.SeatmapCoordinator
import se.sj.android.purchase.journey.seatmap.SeatmapReservationHandler
import se.sj.android.purchase.journey.seatmap.SeatmapResourceLoader
import se.sj.android.purchase.journey.seatmap.SeatmapViewHolder
import se.sj.android.purchase.journey.timetable.JourneyInfoCardActivity
import se.sj.android.repositories.PurchaseRepository
import se.sj.android.seatmap.SeatmapResource
import se.sj.android.ui.AlertDialogFragment
import se.sj.android.ui.FragmentLifecycleListener
import se.sj.android.ui.FragmentState
import se.sj.android.ui.ListDialogFragment
import se.sj.android.ui.ListItem
import se.sj.android.ui.StatefulBaseFragment
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.Preconditions
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorOnSurface
import se.sj.android.util.getTintedDrawable
import se.sj.android.util.rxjava.retry

import timber.log.Timber

/**
 * The fragment is its own item-click listener, seatmap host, adapter listener and
 * reservation-handler callback, so each of these paths reads or mutates the same
 * state!!.adapterState.
 */
@Suppress("TooManyFunctions", "MagicNumber")
class OptionsFragment :
    StatefulBaseFragment<OptionsFragment.State>(),
    RecyclerViewItemClickListener<RecyclerView.ViewHolder>,
    ISeatmapFragment,
    OptionsAdapterListener,
    SeatmapReservationHandler.Callback {

    /**
     * Called only when no State is restored. It takes the fifth component of the parameter by
     * position, so reordering OptionsFragmentParameter's components would silently change which
     * value becomes the analytics.
     */
    override fun createNewState(): State {
        val (_, _, _, _, analytics) = Preconditions.requireNotNull(requireParcelableArgument<OptionsFragmentParameter>(ARG_OPTIONS_FRAGMENT_PARAMETER))
        return State(analytics)
    }

    /**
     * Injected fields are filled by DaggerOptionsComponent in onCreate. Reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var transportsApiService: TransportsApiService

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var purchaseRepository: PurchaseRepository

    @Inject
    lateinit var preferences: Preferences

    /**
     * These are copied from the argument in onCreate, and later methods dereference them with !!
     * on that assumption.
     */
    private var journeyDetails: JourneyDetails? = null
    private var segment: SJAPITimetableJourney.Segment? = null
    private var serviceGroupElementKey: ServiceGroupElementKey? = null
    private var travellers: List<Traveller>? = null
    private var journeyToken: String? = null
    /**
     * Copied into adapterState.showOnlySeatmap when the recycler view is set up.
     */
    private var showOnlySeatmap: Boolean? = null

    /**
     * The binding is only usable while a view exists, so callbacks that can outlive the view
     * (doFinally, showSnackBar) check view != null first.
     */
    private val binding: FragmentPurchaseOptionsBinding by viewBinding(OptionsFragmentBindingClosure2)

    /**
     * Created in setupRecyclerView and nulled in onDestroyView. onStart, onStop and the click
     * handlers use !! because they run only between those two points.
     */
    private var adapter: OptionsAdapter? = null

    @Inject
    lateinit var ruleWarningPresenter: RuleWarningPresenter

    /**
     * Parcelled across recreation, so the selections in adapterState survive a configuration
     * change or process death.
     */
    data class State(
        val purchaseAnalytics: PurchaseAnalytics,
        val adapterState: OptionsState = OptionsState()
    ) : FragmentState(), Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The write order, analytics first and then adapter state, must match the read order in
         * createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            purchaseAnalytics.writeToParcel(dest, flags)
            dest.writeParcelable(adapterState, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                // readParcelable uses State's own class loader, and !! makes a parcel without an
                // adapter state throw.
                override fun createFromParcel(source: Parcel): State {
                    return State(
                        PurchaseAnalytics.CREATOR.createFromParcel(source),
                        source.readParcelable(State::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The Dagger component must be built before any injected field is touched. The
     * RuleWarningMatcher gets the outbound class-of-service ids, the travellers, an empty list and
     * the segment for this key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parameter = Preconditions.requireNotNull(requireParcelableArgument<OptionsFragmentParameter>(ARG_OPTIONS_FRAGMENT_PARAMETER))
        // Destructured by position: 1 key, 2 journey details, 3 travellers, 6 outbound class ids,
        // 7 seatmap-only flag, 8 journey token. Components 4 and 5 are not used here.
        val (serviceGroupElementKey, journeyDetails, travellers, _, _, outboundClassOfServiceIds, showOnlySeatmap, journeyToken) = parameter

        DaggerOptionsComponent
            .builder()
            .sjComponent(SJApplication.getSjComponent(requireContext()))
            .optionsModule(
                OptionsModule(
                    RuleWarningMatcher(
                        outboundClassOfServiceIds,
                        travellers!!,
                        emptyList(),
                        journeyDetails!!.journey!!.getSegment(serviceGroupElementKey!!)
                    )
                )
            )
            .build()
            .inject(this)

        // Needed so onCreateOptionsMenu is called and the info action appears.
        setHasOptionsMenu(true)

        this.journeyDetails = journeyDetails
        this.serviceGroupElementKey = serviceGroupElementKey
        this.travellers = travellers
        this.showOnlySeatmap = showOnlySeatmap
        // Resolves the same segment that was handed to the matcher, using the same key.
        this.segment = this.journeyDetails!!.journey!!.getSegment(this.serviceGroupElementKey!!)
        this.journeyToken = journeyToken
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached to the included warning view before its state is restored. On
        // first creation the saved bundle is null and null is passed on.
        ruleWarningPresenter.attach(RuleWarningViewImpl(ruleWarningPresenter, binding.ruleWarning.root))
        ruleWarningPresenter.restoreState(savedInstanceState?.getParcelable<Parcelable>(STATE_RULE_WARNING_PRESENTER))
        setupToolbar()
        // The recycler view setup creates the adapter, which onStart dereferences, so it must run
        // here before the fragment starts.
        setupRecyclerView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.purchase_options, menu)
        // Every item in the inflated menu is tinted with the theme's on-surface colour.
        menu.tintItems(ColorStateList.valueOf(requireContext().colorOnSurface))
    }

    /**
     * The info action consumes the event. Home finishes the fragment and then still falls through
     * to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_info -> {
                showSegmentInfo()
                return true
            }
            android.R.id.home -> {
                finishSuccessfully()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Back is always consumed and finishes with RESULT_OK, so the choices made so far are returned
     * rather than discarded.
     */
    override fun onBackPressed(): Boolean {
        finishSuccessfully()
        return true
    }

    private fun showSegmentInfo() {
        // Only the second component, the selected price category for this segment's itemId, is
        // passed to the info card.
        val (_, selectedPriceCategory) = journeyDetails!!.getSelectedPriceInformationForItinerary(serviceGroupElementKey!!.itemId)
        startActivity(JourneyInfoCardActivity.createIntent(requireContext(), segment!!, selectedPriceCategory))
    }

    /**
     * Every branch acts only on RESULT_OK, so a cancelled dialog leaves the adapter state
     * untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PLACEMENT_ORIENTATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    val item = data!!.getParcelableExtra<ListItem>("se.sj.android.intent.extra.LIST_ITEM")!!
                    state!!.adapterState.setOrientationId(item.value)
                }
            }
            REQUEST_OPTION_VARIANT -> {
                if (resultCode == Activity.RESULT_OK) {
                    val option = data!!.getParcelableExtra<OptionsState.OptionItem>("se.sj.android.intent.extra.TAG")!!
                    val item = data.getParcelableExtra<ListItem>("se.sj.android.intent.extra.LIST_ITEM")!!
                    // The OptionItem comes back as the tag set in pickOptionVariant, which
                    // identifies the component id and consumer index the chosen variant belongs
                    // to.
                    state!!.adapterState.setPickOptionVariant(option.option().component.id, option.consumerIndex(), item.value)
                }
            }
            REQUEST_MOVE_TRAVELLER -> {
                if (resultCode == Activity.RESULT_OK) {
                    val moveData = data!!.getParcelableExtra<MoveTravellerData>("se.sj.android.intent.extra.DATA")!!
                    // A missing INDEX extra yields -1, which means all travellers are moved
                    // together. Any index of 0 or more moves a single traveller through the
                    // coordinator.
                    val travellerIndex = data.getIntExtra("se.sj.android.intent.extra.INDEX", -1)
                    if (travellerIndex >= 0) {
                        adapter!!.seatmapCoordinator.moveTraveller(moveData, travellerIndex)
                    } else {
                        moveAllTravellers(moveData)
                    }
                }
            }
            else -> {
                // Unknown codes, including REQUEST_GETINGMIDJA, go to the base class.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so placements fetched after a stop, or already cached in
        // journeyDetails, reach the adapter before it starts.
        updateAdapterIfNeeded()
        adapter!!.start()
        ruleWarningPresenter.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's state is saved under its own key, separate from the fragment State, and
        // onViewCreated reads it back.
        outState.putParcelable(STATE_RULE_WARNING_PRESENTER, ruleWarningPresenter.createSavedState())
    }

    override fun onStop() {
        super.onStop()
        // Stops in the reverse order of onStart.
        ruleWarningPresenter.stop()
        adapter!!.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ruleWarningPresenter.detach()
        // The adapter lives only as long as the view. The next onViewCreated builds a new one over
        // the same adapterState.
        adapter!!.destroy()
        adapter = null
    }

    private fun finishSuccessfully() {
        if (adapter != null) {
            // prepareForFinish runs before getResult, and only while the adapter exists.
            adapter!!.prepareForFinish()
        }
        analytics.logLegacyEvent("buy trip: added extras", "added extras done", journeyDetails!!.createAnalyticsRoute())
        // The result is cast to Parcelable so the Intent extra overload accepts it. The caller
        // reads it under the OPTIONS_FRAGMENT_RESULT key.
        finishWithResult(Activity.RESULT_OK, Intent().putExtra("se.sj.android.intent.extra.OPTIONS_FRAGMENT_RESULT", getResult() as Parcelable))
    }

    private fun setupToolbar() {
        commonInitToolbar(binding.toolbar, binding.appBar)
        // Captured as a non-null local so the apply blocks below need no further !!.
        val segment = this.segment!!

        binding.locations.apply {
            text = PresentationUtils.formatJourneyLocations(segment)
            contentDescription = AccessibilityUtils.formatAccessibilityLocations(context, segment)
        }

        // The chevron is tinted with the theme's secondary text colour and is set only on the
        // departure time.
        val arrowDrawable = requireContext()
            .getTintedDrawable(
                R.drawable.ic_chevron_right_14dp,
                requireContext().getThemeColor(android.R.attr.textColorSecondary)
            )

        binding.departureTime.apply {
            compoundDrawableRight = arrowDrawable
            text = PresentationUtils.formatTime(segment.departureDateTime)
            contentDescription = AccessibilityUtils.formatDepartureTime(binding.locations.context, segment.departureDateTime)
        }

        binding.arrivalTime.apply {
            text = PresentationUtils.formatTime(segment.arrivalDateTime)
            contentDescription = AccessibilityUtils.formatArrivalTime(binding.locations.context, segment.arrivalDateTime)
        }

        binding.info.text = PresentationUtils.formatSegmentInfo(segment)
    }

    private fun setupRecyclerView() {
        // Fails fast instead of building loaders without a context.
        val context = binding.recyclerView.context ?: error("Context is null")
        val seatmapResourceLoader = SeatmapResourceLoader(
            context,
            SJApplication.getSjComponent(context).getMoshi()
        )
        // The coordinator and the reservation handler share the adapterState held in the saved
        // State. The handler reports back to this fragment through the Callback interface.
        val seatmapCoordinator = SeatmapCoordinator(
            this,
            seatmapResourceLoader,
            SeatmapReservationHandler(
                transportsApiService,
                state!!.adapterState,
                this
            ),
            state!!.adapterState
        )
        // Set before the adapter is built, so the first bind already sees the seatmap-only flag.
        state!!.adapterState.showOnlySeatmap = showOnlySeatmap!!
        adapter = OptionsAdapter(
            context, state!!.adapterState, seatmapCoordinator,
            this
        )
        adapter!!.setItemClickListener(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The divider decoration is given the adapter to consult when drawing dividers.
        binding.recyclerView.addItemDecoration(DividerDecoration(context, adapter!!))
    }

    private fun updateEmptyState() {
        // Shows the empty view only when placements are loaded and the list has zero items. While
        // loading, it stays hidden.
        binding.emptyState.visibility = if (journeyDetails!!.hasOptionsPlacements && adapter!!.state!!.adapterCount == 0) View.VISIBLE else View.GONE
    }

    private fun updateAdapterIfNeeded() {
        // Placements already cached on journeyDetails, for example after a restart, are applied
        // without animation. Otherwise they are fetched first.
        if (journeyDetails!!.hasOptionsPlacements) {
            setAdapterData(false)
        } else {
            loadOptionsPlacements()
        }
    }

    /**
     * The progress bar shows until the fetch ends. disposeOnStop cancels the fetch when the
     * fragment stops, and the next onStart starts it again.
     */
    private fun loadOptionsPlacements() {
        binding.progressBar.show()
        disposeOnStop(
            purchaseRepository.fetchAllOptionsPlacements(journeyDetails!!)
                .doOnError { ErrorUtils.onRxError(it) }
                .compose { single -> single.toObservable().retry(Int.MAX_VALUE, ExponentialBackoff(500, TimeUnit.MILLISECONDS), Schedulers.computation(), OptionsFragmentLoadOptionsPlacementsClosure2x1).firstOrError() }
                .doFinally {
                    // doFinally can run after the view is destroyed, so the binding is touched
                    // only while a view exists.
                    if (view != null) {
                        binding.progressBar.hide()
                    }
                }
                .subscribe({ map ->
                    journeyDetails!!.setOptionsPlacements(map!!)
                    // Changes are animated here because the list changes from empty to loaded
                    // while visible.
                    setAdapterData(true)
                }, { t ->
                    finishWithError(t!!)
                })
        )
    }

    private fun setAdapterData(animateChanges: Boolean) {
        // The coordinator receives the data first, because the characteristicsId read on the next
        // line comes from the state it updates.
        adapter!!.seatmapCoordinator.setData(journeyDetails, serviceGroupElementKey, travellers, animateChanges)
        ruleWarningPresenter.setCharacteristicsId(state!!.adapterState.characteristicsId)

        updateEmptyState()

        // The brand comes from the journey's first segment, which need not be the segment shown
        // here.
        val serviceBrandName = journeyDetails!!.journey!!.firstSegment.serviceBrandName
        val middleAnalyticsText =
            if (state!!.adapterState.seatmapAvailable) "show"
            else "no show"
        analytics.logLegacyEvent("buy trip: added extras", "seatmap: $middleAnalyticsText", serviceBrandName)

        // Any link in this chain may be null, in which case null is logged as the token.
        val transportToken = journeyDetails?.segmentDetails?.get(serviceGroupElementKey)?.transport()?.transportToken
        CrashlyticsHelper().logEvent("buy trip: added extras", "seatmap: transportToken", transportToken, null)
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        val adapterState = state!!.adapterState
        // Tags are looked up by adapter position. Tag types not matched below are ignored.
        val adapterTag = adapterState.items[holder.adapterPosition]
        when (adapterTag) {
            is OptionsState.AddPlacementButton -> {
                // A fresh placement parameter is built from the placement with both other
                // arguments null, and rule warnings are then recomputed for the new
                // characteristics.
                adapterState.setTraditionalPlacementParameter(OptionsState.createTraditionalPlacementParameter(adapterState.placement, null, null))
                ruleWarningPresenter.setCharacteristicsId(adapterState.characteristicsId)
            }
            is OptionsState.PlacementOrientation -> pickPlacementOrientation()
            is OptionsState.OptionItem -> pickOptionVariant(adapterTag)
        }
    }

    private fun pickPlacementOrientation() {
        val adapterState = adapter!!.state

        val builder = ListDialogFragment.Builder(requireContext())
            .setTitle(R.string.purchase_placementOrientationDialog_label)

        // The current orientation is pre-checked, and the pick returns through
        // REQUEST_PLACEMENT_ORIENTATION. showAllowingStateLoss avoids an exception if this runs
        // after state is saved.
        builder.setItems(ListItem.convert(adapterState!!.placement.orientations))
            .setCheckedValue(adapterState.traditionalPlacementParameter.orientationId())
            .setTargetFragment(this, REQUEST_PLACEMENT_ORIENTATION)
            .build()
            .showAllowingStateLoss(
                fragmentManager,
                "fragment_placement_orientation"
            )
    }

    private fun pickOptionVariant(optionItem: OptionsState.OptionItem) {
        val items = ArrayList<ListItem>(optionItem.option().variants.size)
        // Each variant becomes a list item whose value is its optionVariantId, which
        // onActivityResult later passes to setPickOptionVariant.
        for ((description, _, optionVariantId, price) in optionItem.option().variants) {
            items.add(ListItem(optionVariantId, description, price))
        }

        val dialogFragment = ListDialogFragment.Builder(requireContext())
            .setTitle(getString(R.string.purchase_journeyOptionDialog_label, optionItem.option().component.name))
            .setItems(items)
            .setTag(optionItem)
            .setCheckedValue(optionItem.pickedVariant().optionId)
            .setTargetFragment(this, REQUEST_OPTION_VARIANT)
            .build()

        if (optionItem.isFoodOption) {
            // For food options, dialog open and close are logged. The listener unregisters itself
            // in onDestroyView so each dialog logs one close.
            dialogFragment.registerLifecycleListener(object : FragmentLifecycleListener.Adapter() {
                override fun onAttach(fragment: Fragment, context: Context) {
                    super.onAttach(fragment, context)
                    analytics.logLegacyEvent("buy trip: added extras", "order meal", "open")
                }

                override fun onDestroyView(fragment: Fragment) {
                    super.onDestroyView(fragment)
                    dialogFragment.unregisterLifecycleListener(this)
                    analytics.logLegacyEvent("buy trip: added extras", "order meal", "close")
                }
            })
        }

        dialogFragment.showAllowingStateLoss(fragmentManager, "fragment_option")
    }

    /**
     * Collects the key, analytics, picked options, seen rule warnings and journey token into the
     * result returned to the caller.
     */
    fun getResult(): OptionsFragmentResult {
        val resultBuilder = OptionsFragmentResult.builder()
            .serviceGroupKey(serviceGroupElementKey)
            .analytics(state!!.purchaseAnalytics)
            .pickedOptions(state!!.adapterState.pickedOptions)
            .seenRuleWarningMessages(ruleWarningPresenter.seenWarningMessages)
            .journeyToken(journeyToken)

        // With the seatmap enabled, seatmap state is added only if at least one seat is selected,
        // and the traditional placement is skipped. For example, seatmap enabled with no seats
        // chosen adds neither.
        if (state!!.adapterState.seatmapEnabled) {
            val selectedSeats = state!!.adapterState.seatmap.selectedSeats()
            if (selectedSeats != null && !selectedSeats.isEmpty()) {
                resultBuilder.seatmapState(state!!.adapterState.seatmap)
            }
        } else {
            resultBuilder.traditionalPlacement(state!!.adapterState.createCleanedTraditionalPlacementParameter())
        }

        // The added price is the total of the picked options, as computed by the adapter state.
        resultBuilder.addedPrice(state!!.adapterState.calculateTotalOptionsPrice())

        return resultBuilder.build()
    }

    override fun showPickTravellerBottomSheet(data: MoveTravellerData) {
        // The chosen move returns through onActivityResult under REQUEST_MOVE_TRAVELLER.
        MoveTravellerBottomSheetFragment.Builder(requireContext())
            .setData(data)
            .setTargetFragment(this, REQUEST_MOVE_TRAVELLER)
            .build()
            .showAllowingStateLoss(
                fragmentManager,
                TAG_FRAGMENT_MOVE_TRAVELLER_BOTTOMSHEET
            )
    }

    override fun showSnackBar(msg: Int) {
        // Does nothing once the view is gone. The OK action only dismisses the snackbar.
        if (view != null) {
            Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, null)
                .show()
        }
    }

    private fun moveAllTravellers(data: MoveTravellerData) {
        // Finds the seatmap row by the position of ITEM_SEATMAP. If that row is not currently
        // bound, the move is dropped, and debug builds throw instead.
        val seatViewHolder = binding.recyclerView.findViewHolderForAdapterPosition(
            state!!.adapterState
                .items
                .indexOf(OptionsState.ITEM_SEATMAP)
        ) as SeatmapViewHolder?
            ?: run {
                CommonErrorUtils.throwIfDebug(RuntimeException("Seatmap view holder not found"))
                return
            }

        // Needs one free seat per moving traveller near the chosen seat. A null result drops the
        // move, and debug builds throw instead.
        val seats = seatViewHolder.findSeatsNear(data.carriage, data.seat, data.travellers.size)
            ?: run {
                CommonErrorUtils.throwIfDebug(AssertionError("Not enough available seats found"))
                return
            }

        // Maps traveller index i to seats[i]. For example, three travellers give {0: seats[0], 1:
        // seats[1], 2: seats[2]}, all in data.carriage.
        val seatMap = ArrayMap<Int, String>(data.travellers.size)
        for (i in data.travellers.indices) {
            seatMap[i] = seats[i]
        }
        adapter!!.seatmapCoordinator.onSelectedSeatsPicked(data.carriage, seatMap)
    }

    override fun onSeatmapShown(holder: SeatmapViewHolder) {
        // Deferred, and the dialog shows only if onboarding is not yet done and the holder reports
        // at least one blocked-seat entry.
        ThreadUtils.defer {
            if (!preferences.isBlockedSeatsOnboarded) {
                val blockedSeats = holder.blockedSeats
                if (blockedSeats != null && blockedSeats.entries != null && !blockedSeats.entries.isEmpty()) {
                    showBlockedSeatsOnboardingDialog(
                        requireContext(), OptionsFragmentOnSeatmapShownClosure1x1(this)
                    )
                }
            }
        }
    }

    override fun onCharacteristicsSelected(id: String, name: String) {
        // Remembers the choice in preferences, filters the seatmap, recomputes warnings for the
        // new id, logs the filter name, then marks a characteristic as chosen.
        preferences.lastSelectedSeatCharacteristic = id
        adapter!!.seatmapCoordinator.setSeatCharacteristics(id)
        ruleWarningPresenter.setCharacteristicsId(id)
        analytics.logLegacyEvent("buy trip: added extras", "seatmap: filter", name)
        state!!.adapterState.isSeatCharacteristicSelected = true
    }

    override fun onRemovePlacement() {
        // The placement is cleared first, so the characteristicsId read next reflects the state
        // without a placement.
        adapter!!.state!!.apply {
            traditionalPlacementParameter = null
            ruleWarningPresenter.setCharacteristicsId(characteristicsId)
        }
    }

    override fun onSeatmapSelectedSeatsLoaded(carriageId: String, selectedSeats: Map<Int, String>) {
        // Resets the seatmap error to 0 before applying the loaded selection.
        state!!.adapterState.seatmap = state!!.adapterState.seatmap.withError(0)
        state!!.adapterState.setSelectedSeats(carriageId, selectedSeats, false)
    }

    override fun onSeatmapGetingMidjaFullyBooked() {
        // Posted to the main thread before the state is touched and the dialog is shown. Disabling
        // the seatmap first means later results carry the traditional placement instead.
        ThreadUtils.runOnMainThread {
            state!!.adapterState.disableSeatmap()
            AlertDialogFragment.Builder(requireContext())
                .setTitle(R.string.seatmap_no_longer_available_title)
                .setMessage(R.string.seatmap_no_longer_available_text)
                .setTargetFragment(this, REQUEST_GETINGMIDJA)
                .setShowsNegativeButton(false)
                .build()
                .showAllowingStateLoss(fragmentManager, TAG_GETINGMIDJA)
        }
    }

    /**
     * Seat clicks and selection changes need no handling here.
     */
    override fun onSeatClicked() = Unit

    override fun onSeatSelectionChanged(carriageId: String, seat: SeatmapResource.Seat) = Unit

    override fun onSeatsLoaded(carriageId: String, seats: List<TransportSeats.Seat>) {
        // Stores the seats currently available in that carriage.
        state!!.adapterState.setAvailableSeats(carriageId, seats)
    }

    override fun onSeatmapSeatsLoadError(error: Throwable, carriageId: String?) {
        Timber.e(error, "Failed to load seatmap seats")
        ErrorUtils.logException(error)

        // Every failure is logged. Only a failure with no carriage id sets the seatmap error and
        // clears the selection, while per-carriage failures are logged only.
        if (carriageId == null) {
            PurchaseAnalytics.logSeatmapError(analytics, error)
            state!!.adapterState.setSeatmapError(R.string.purchase_seatMatNoSeats_error_text)

            // Select no seats
            state!!.adapterState.setSelectedSeats(null, emptyMap(), false)
        }
    }

    /**
     * Applies the reservation, then the returned seat availability, then the selection, and
     * reports errors last.
     */
    override fun onSeatmapSeatsReserved(output: ReserveSeatmapResult) {
        state!!.adapterState.setTransportReservation(output.reservation)

        if (output.transportSeats != null) {
            state!!.adapterState.setAvailableSeats(output.transportSeats.id, output.transportSeats.seats)
        }

        state!!.adapterState.setSelectedSeats(output.selectedCarriageId, output.selectedSeats, false)

        // A null list means success. A non-null list has each error logged; an empty list shows
        // the generic reserve error, and a non-empty one shows the seats-taken error.
        if (output.errors != null) {
            output.errors.forEach { error -> PurchaseAnalytics.logSeatmapError(analytics, error) }
            if (output.errors.isEmpty()) {
                showError(R.string.general_generic_error_label, R.string.purchase_failedToReserveSeats_error_text)
            } else {
                showError(R.string.purchase_failedToReserveSeatsTaken_error_label, R.string.purchase_failedToReserveSeatsTaken_error_text)
            }
        }
    }

    companion object {
        private const val ARG_OPTIONS_FRAGMENT_PARAMETER = "options_fragment_parameter"

        // REQUEST_XXX is request only. TAG_XXX is unique dialog tag.
        private const val REQUEST_PLACEMENT_ORIENTATION = 2
        private const val REQUEST_OPTION_VARIANT = 3
        private const val REQUEST_MOVE_TRAVELLER = 4
        private const val REQUEST_GETINGMIDJA = 256
        private const val TAG_FRAGMENT_MOVE_TRAVELLER_BOTTOMSHEET =
            "fragment_move_traveller_bottomsheet"
        private const val TAG_GETINGMIDJA = "getingmidja"
        private const val STATE_RULE_WARNING_PRESENTER =
            "se.sj.android.purchase.travels.options.RULE_WARNING_PRESENTER_STATE"

        /**
         * The parameter goes into the arguments so it survives recreation. Both createNewState and
         * onCreate read it back and fail if it is missing.
         */
        fun newInstance(parameter: OptionsFragmentParameter): OptionsFragment {
            return OptionsFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_OPTIONS_FRAGMENT_PARAMETER, parameter)
                }
            }
        }
    }
}
