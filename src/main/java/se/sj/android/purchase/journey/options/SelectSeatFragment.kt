/*
 * Lets the traveller choose seats or placement options for one journey segment and hands the
 * choices back as an activity-style result. onCreate copies the journey, segment key, travellers
 * and token out of the arguments and builds the injection graph. onViewCreated wires the adapter,
 * seatmap coordinator and reservation handler. Those three share one OptionsState object held in
 * the saved fragment State. onStart either reuses placements already cached on journeyDetails or
 * fetches them, then feeds the coordinator. Coordinator and handler callbacks update that shared
 * state, and every exit path returns the `result` built from it with RESULT_OK.
 */
package se.sj.android.purchase.journey.options

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.CrashlyticsHelper
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.TransportSeats
import se.sj.android.api.services.TransportsApiService
import se.sj.android.databinding.FragmentPurchase2SelectSeatBinding
import se.sj.android.extensions.createAnalyticsRoute
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.SegmentDetails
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
import se.sj.android.repositories.PurchaseRepository
import se.sj.android.seatmap.SeatmapResource
import se.sj.android.ui.AlertDialogFragment
import se.sj.android.ui.FragmentState
import se.sj.android.ui.StatefulBaseFragment
import se.sj.android.util.CommonErrorUtils
import timber.log.Timber

/**
 * Fragment showing the screen with options for one segment.
 */
class SelectSeatFragment : StatefulBaseFragment<SelectSeatFragment.State>(),
    ISeatmapFragment,
    OptionsAdapterListener,
    SeatmapReservationHandler.Callback {

    private val binding: FragmentPurchase2SelectSeatBinding by viewBinding(SelectSeatFragmentBindingClosure2)

    /**
     * These fields are filled from the arguments in onCreate and stay null before that; later
     * methods read them with `!!`.
     */
    private var journeyDetails: JourneyDetails? = null
    private var serviceGroupElementKey: ServiceGroupElementKey? = null
    private var segmentDetails: SegmentDetails? = null
    private var travellers: List<Traveller>? = null
    private var journeyToken: String? = null
    /**
     * Holds the name of the last newly chosen seat characteristic; it is reported together with
     * seatWasChangedManually when the screen finishes.
     */
    private var selectedCharacteristic: String? = null
    /**
     * Set by onSeatClicked and reset to false whenever a characteristic different from the stored
     * one is picked, so it reports manual clicks made after the latest filter change.
     */
    private var seatWasChangedManually: Boolean = false
    private var onboardingDialog: OnboardDialog? = null

    @Inject lateinit var purchaseRepository: PurchaseRepository
    @Inject lateinit var transportsApiService: TransportsApiService
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var ruleWarningPresenter: RuleWarningPresenter

    private var adapter: OptionsAdapter? = null

    /**
     * Used for fresh state only. adapterState starts as a new default OptionsState, and only the
     * analytics object comes from the arguments.
     */
    override fun createNewState(): State {
        val args: OptionsFragmentParameter = requireParcelableArgument(ARG_OPTIONS_FRAGMENT_PARAMETER)
        return State(purchaseAnalytics = args.purchaseAnalytics)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val params = requireParcelableArgument<OptionsFragmentParameter>(ARG_OPTIONS_FRAGMENT_PARAMETER)

        journeyDetails = params.journeyDetails
        serviceGroupElementKey = params.serviceGroupKey
        this.travellers = params.travellers
        journeyToken = params.journeyToken
        // Looked up by the segment key and may be null; setupToolbar tolerates that with safe
        // calls.
        segmentDetails = journeyDetails?.segmentDetails?.get(serviceGroupElementKey)

        val context = requireContext()
        // The rule warning matcher is built from the arguments; travellers, optionIds, the journey
        // and the key must be non-null here, or creation throws.
        DaggerOptionsComponent.builder()
            .sjComponent(SJApplication.getSjComponent(context))
            .optionsModule(OptionsModule(
                RuleWarningMatcher(
                    params.seenWarningMessages,
                    this.travellers!!,
                    params.optionIds!!,
                    journeyDetails!!.journey!!.getSegment(serviceGroupElementKey!!),
                ),
            ))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_purchase2_select_seat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ruleWarningPresenter.apply {
            attach(RuleWarningViewImpl(this, binding.ruleWarning.root))
            // The bundle is null on first creation, so the presenter gets no prior state then.
            restoreState(savedInstanceState?.getParcelable(STATE_RULE_WARNING_PRESENTER))
        }

        setupToolbar()
        setupRecyclerView()

        // The done button, back and toolbar navigation all call finishSuccessfully, so the screen
        // has no cancel path and always returns RESULT_OK.
        binding.doneButton.setOnClickListener { finishSuccessfully() }
    }

    override fun onBackPressed(): Boolean {
        finishSuccessfully()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_MOVE_TRAVELLER -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An index of 0 or more moves one traveller. The -1 default, returned when the
                    // extra is absent, moves the whole group.
                    val moveTravellerData = data!!.getParcelableExtra<MoveTravellerData>("se.sj.android.intent.extra.DATA")!!
                    val movableTravellerIndex = data.getIntExtra("se.sj.android.intent.extra.INDEX", -1)
                    if (movableTravellerIndex >= 0) {
                        adapter!!.seatmapCoordinator.moveTraveller(moveTravellerData, movableTravellerIndex)
                    } else {
                        moveAllTravellers(moveTravellerData)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()

        // The adapter is created in onViewCreated, which runs before onStart, so the `!!` below
        // holds.
        updateAdapterIfNeeded()
        adapter!!.start()
        ruleWarningPresenter.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(STATE_RULE_WARNING_PRESENTER, ruleWarningPresenter.createSavedState())
    }

    override fun onStop() {
        super.onStop()

        ruleWarningPresenter.stop()
        // Stops run in the reverse order of the starts in onStart.
        adapter!!.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        ruleWarningPresenter.detach()

        // Only the adapter object is dropped with the view. Its data lives in state.adapterState,
        // so a recreated adapter picks it up again.
        if (adapter != null) {
            adapter!!.destroy()
            adapter = null
        }
    }

    private fun finishSuccessfully() {
        // Runs before `result` is read below, so anything the adapter finalises is reflected in
        // the returned options.
        adapter?.prepareForFinish()

        val routeName = journeyDetails!!.createAnalyticsRoute()
        analytics.logLegacyEvent("buy trip: added extras", "added extras done", routeName)
        analytics.logSeatSelected(seatWasChangedManually, selectedCharacteristic)

        finishWithResult(
            Activity.RESULT_OK,
            Intent().putExtra("se.sj.android.intent.extra.OPTIONS_FRAGMENT_RESULT", result as Parcelable),
        )
    }

    private fun setupToolbar() {
        commonInitToolbar(binding.toolbar, binding.appBar, false, false, false)
        initToolbarAsFullScreenDialogActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finishSuccessfully()
        }
        // The bed title is chosen when the segment has a compartment type; a null segment falls
        // back to the seat title.
        binding.collapsingToolbarLayout.title = getString(
            when {
                segmentDetails?.compartmentType() != null -> R.string.purchase2_summary_bed_select
                else -> R.string.purchase2_summary_seat_select
            },
        )
    }

    private fun setupRecyclerView() {
        val context = binding.recyclerView.context ?: error("Context is null")

        val component = SJApplication.getSjComponent(context)
        val moshi = component.getMoshi()
        val seatmapResourceLoader = SeatmapResourceLoader(context, moshi)
        // The handler, the coordinator and the adapter all receive the same state.adapterState
        // instance, so a change made by any of them is seen by the others and saved with the
        // fragment.
        val seatmapReservationHandler =
            SeatmapReservationHandler(
                transportsApiService,
                state.adapterState,
                this,
            )
        val seatmapCoordinator =
            SeatmapCoordinator(this, seatmapResourceLoader, seatmapReservationHandler, state.adapterState)
        adapter = OptionsAdapter(context, state.adapterState, seatmapCoordinator, this).apply {
            setItemClickListener(object : RecyclerViewItemClickListener<RecyclerView.ViewHolder> {
                override fun onItemClicked(holder: RecyclerView.ViewHolder) {
                    // This local shadows the fragment's `state` property, so it takes it
                    // explicitly through the qualified `this`.
                    val state = this@SelectSeatFragment.state.adapterState
                    // Tapping the add-placement row sets a default traditional placement parameter
                    // from the current placement. The warning presenter is then re-pointed at the
                    // resulting characteristics id.
                    if (state.items[holder.adapterPosition] is OptionsState.AddPlacementButton) {
                        state.setTraditionalPlacementParameter(
                            OptionsState.createTraditionalPlacementParameter(state.placement, null, null),
                        )
                        ruleWarningPresenter.setCharacteristicsId(state.characteristicsId)
                    }
                }
            })
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerDecoration(context, adapter!!))
    }

    private fun updateEmptyState() {
        // While placements are still loading, hasOptionsPlacements is false, so the empty message
        // stays hidden until loaded data yields zero adapter items.
        val showEmptyMessage = journeyDetails!!.hasOptionsPlacements && adapter!!.state?.adapterCount == 0

        binding.emptyState.visibility = if (showEmptyMessage) View.VISIBLE else View.GONE
    }

    private fun updateAdapterIfNeeded() {
        // Placements are cached on journeyDetails. Only the first start fetches; later starts, for
        // example after returning from the background, rebind without animation.
        val haveOptionsPlacements = journeyDetails!!.hasOptionsPlacements

        if (haveOptionsPlacements) {
            setAdapterData(animated = false)
        } else {
            loadPlacements()
        }
    }

    private fun loadPlacements() {
        binding.progressBar.show()

        // The subscription is disposed on stop. doFinally hides the progress bar on success, on
        // error and on disposal, and a failure ends the screen through finishWithError.
        purchaseRepository.fetchPlacements(journeyDetails!!)
            .doOnError(SelectSeatFragmentLoadPlacementsClosure)
            .compose(SelectSeatFragmentLoadPlacementsClosure2)
            .doFinally { binding.progressBar.hide() }
            .subscribe({
                // Caching the placements here makes the next onStart take the no-network branch.
                journeyDetails!!.setOptionsPlacements(it)
                setAdapterData(animated = true)
            }, {
                finishWithError(it)
            }).disposeOnStop()
    }

    private fun setAdapterData(animated: Boolean) {
        // setData fills adapterState first. The characteristics id and the empty-state check below
        // read from it, so they must come after this call.
        adapter!!.seatmapCoordinator.setData(
            journeyDetails,
            serviceGroupElementKey,
            travellers,
            animated,
        )

        ruleWarningPresenter.setCharacteristicsId(state.adapterState.characteristicsId)
        updateEmptyState()

        val serviceBrandName = journeyDetails!!.journey!!.firstSegment.serviceBrandName
        // For example, a journey with a seatmap logs "seatmap: show" with the first segment's
        // brand name.
        val seatmapAnalyticsLabel = "seatmap: " + if (state.adapterState.seatmapAvailable) "show" else "no show"
        analytics.logLegacyEvent("buy trip: added extras", seatmapAnalyticsLabel, serviceBrandName)

        CrashlyticsHelper().logEvent(
            "buy trip: added extras",
            "seatmap: transportToken",
            journeyDetails?.segmentDetails?.get(serviceGroupElementKey)?.transport()?.transportToken,
            null,
        )
    }

    /**
     * Rebuilt from the current adapterState on every read, so it reflects the latest selections at
     * finish time.
     */
    val result: OptionsFragmentResult
        get() {
            val adapterState = state.adapterState
            return OptionsFragmentResult.builder()
                .serviceGroupKey(serviceGroupElementKey)
                .analytics(state.purchaseAnalytics)
                .pickedOptions(adapterState.pickedOptions)
                .seenRuleWarningMessages(ruleWarningPresenter.seenWarningMessages)
                .run {
                    // With the seatmap enabled, the seatmap state is included only if some seats
                    // are selected; otherwise neither a seatmap nor a traditional placement is
                    // set. With it disabled, the cleaned traditional placement is sent.
                    if (adapterState.seatmapEnabled) {
                        val seatmapSelectedSeats = adapterState.seatmap.selectedSeats()
                        if (!seatmapSelectedSeats.isNullOrEmpty()) {
                            seatmapState(adapterState.seatmap)
                        } else {
                            this
                        }
                    } else {
                        traditionalPlacement(adapterState.createCleanedTraditionalPlacementParameter())
                    }
                }
                .addedPrice(adapterState.calculateTotalOptionsPrice())
                .journeyToken(journeyToken)
                .build()
        }

    /**
     * The target fragment and request code route the sheet's answer into onActivityResult above.
     * Allowing state loss lets it show even after state was saved.
     */
    override fun showPickTravellerBottomSheet(data: MoveTravellerData) {
        MoveTravellerBottomSheetFragment.Builder(requireContext())
            .setData(data)
            .setTargetFragment(this, REQUEST_MOVE_TRAVELLER)
            .build()
            .showAllowingStateLoss(parentFragmentManager, TAG_FRAGMENT_MOVE_TRAVELLER_BOTTOMSHEET)
    }

    override fun showSnackBar(@StringRes msg: Int) {
        Snackbar.make(binding.coordinatorLayout, msg, Snackbar.LENGTH_LONG)
            .setAction(android.R.string.ok, null)
            .show()
    }

    override fun onSeatSelectionChanged(carriageId: String, seat: SeatmapResource.Seat) {
        // Only an explicit true counts as uncertain; false or null yields a null warning, which is
        // passed on to the presenter.
        val warning = if (seat.uncertain == true) {
            ManualWarning(
                R.string.notification_uncertainSeatTitle_label,
                R.string.notification_uncertainSeatMessage_text,
                R.string.notification_uncertainSeatFullMessage_text,
                0,
                false,
                true,
            )
        } else {
            null
        }
        ruleWarningPresenter.setManualWarning(warning)
    }

    private fun moveAllTravellers(data: MoveTravellerData) {
        val recyclerView = binding.recyclerView
        // indexOf gives -1 if there is no seatmap item. The lookup also returns null when that row
        // is not currently bound, and in both cases the move is abandoned.
        val seatPosition = state.adapterState.items.indexOf(OptionsState.ITEM_SEATMAP)
        val seatmapViewHolder = recyclerView.findViewHolderForAdapterPosition(seatPosition) as SeatmapViewHolder?
            ?: return CommonErrorUtils.throwIfDebug(RuntimeException("Seatmap view holder not found"))

        val travellerCount = data.travellers.size

        // Returns null when the carriage lacks enough free seats near the chosen one for the
        // group.
        val allSeats = seatmapViewHolder.findSeatsNear(data.carriage, data.seat, travellerCount)
            ?: return CommonErrorUtils.throwIfDebug(AssertionError("Not enough available seats found"))

        // Maps traveller index to seat id in order. For example, three travellers get allSeats[0],
        // [1] and [2], and any further seats found are ignored.
        val seats = ArrayMap<Int, String>(travellerCount)
        for (i in 0 until travellerCount) {
            seats[i] = allSeats[i]
        }

        adapter!!.seatmapCoordinator.onSelectedSeatsPicked(data.carriage, seats)
    }

    override fun onRemovePlacement() {
        state.adapterState.apply {
            setTraditionalPlacementParameter(null)
            ruleWarningPresenter.setCharacteristicsId(characteristicsId)
        }
    }

    override fun onSeatmapShown(holder: SeatmapViewHolder) {
        ThreadUtils.defer {
            // Deferred, then shown only if the user has not yet been onboarded and this seatmap
            // actually has blocked seats.
            if (preferences.isBlockedSeatsOnboarded.not() && holder.blockedSeats?.entries.isNullOrEmpty().not()) {
                showBlockedSeatsOnboardingDialog(requireContext(), SelectSeatFragmentOnSeatmapShownClosure1x1(this))
            }
        }
    }

    override fun onSeatClicked() {
        seatWasChangedManually = true
    }

    override fun onCharacteristicsSelected(id: String?, name: String?) {
        // Compares against the stored id before overwriting it. For example, stored "A" and picked
        // "B" resets the manual flag and records B's name; picking "A" again changes neither.
        val isCharacteristicsUsed = id != preferences.lastSelectedSeatCharacteristic
        if (isCharacteristicsUsed) {
            seatWasChangedManually = false
            selectedCharacteristic = name
        }
        preferences.lastSelectedSeatCharacteristic = id
        adapter!!.seatmapCoordinator.setSeatCharacteristics(id)
        ruleWarningPresenter.setCharacteristicsId(id)
        analytics.logLegacyEvent("buy trip: added extras", "seatmap: filter", name)
        state.adapterState.isSeatCharacteristicSelected = true
    }

    override fun onSeatmapSelectedSeatsLoaded(carriageId: String, selectedSeats: Map<Int, String>) {
        // A successful load first resets the seatmap error to 0, then applies the loaded
        // selection.
        state.adapterState.seatmap = state.adapterState.seatmap.withError(0)
        state.adapterState.setSelectedSeats(carriageId, selectedSeats, false)
    }

    override fun onSeatmapGetingMidjaFullyBooked() {
        // Runs on the main thread because it touches UI and fragment state. Disabling the seatmap
        // first makes `result` fall back to the traditional placement.
        ThreadUtils.runOnMainThread {
            state.adapterState.disableSeatmap()
            AlertDialogFragment.Builder(requireContext())
                .setTitle(R.string.seatmap_no_longer_available_title)
                .setMessage(R.string.seatmap_no_longer_available_text)
                .setTargetFragment(this, REQUEST_GETINGMIDJA)
                .setShowsNegativeButton(false)
                .build()
                .showAllowingStateLoss(parentFragmentManager, TAG_GETINGMIDJA)
        }
    }

    override fun onSeatmapSeatsLoadError(error: Throwable, carriageId: String?) {
        Timber.e(error, "Failed to load seatmap seats")
        ErrorUtils.logException(error)
        // A null carriage id marks a failure of the whole seatmap load, which shows an error and
        // clears the selection; per-carriage failures are only logged.
        if (carriageId == null) {
            PurchaseAnalytics.logSeatmapError(analytics, error)
            state.adapterState.setSeatmapError(R.string.purchase_seatMatNoSeats_error_text)
            state.adapterState.setSelectedSeats(null, emptyMap(), false)
        }
    }

    override fun onSeatmapSeatsReserved(output: ReserveSeatmapResult) {
        state.adapterState.setTransportReservation(output.reservation)

        if (output.transportSeats != null) {
            state.adapterState.setAvailableSeats(output.transportSeats!!.id, output.transportSeats!!.seats)
        }
        state.adapterState.setSelectedSeats(output.selectedCarriageId, output.selectedSeats, false)

        // Null errors mean success. An empty list shows the generic failure, and a non-empty list
        // logs each error and shows the seats-taken message.
        if (output.errors != null) {
            for (apiError in output.errors!!) {
                PurchaseAnalytics.logSeatmapError(analytics, apiError)
            }

            if (output.errors!!.isEmpty()) {
                showError(
                    R.string.general_generic_error_label,
                    R.string.purchase_failedToReserveSeats_error_text,
                )
            } else {
                showError(
                    R.string.purchase_failedToReserveSeatsTaken_error_label,
                    R.string.purchase_failedToReserveSeatsTaken_error_text,
                )
            }
        }
    }

    override fun onSeatsLoaded(carriageId: String, seats: List<TransportSeats.Seat>) {
        state.adapterState.setAvailableSeats(carriageId, seats)
    }

    /**
     * Fields are written and read in the same order, adapterState then purchaseAnalytics;
     * writeToParcel and createFromParcel must be changed together.
     */
    data class State(
        val adapterState: OptionsState = OptionsState(),
        val purchaseAnalytics: PurchaseAnalytics,
    ) : FragmentState(), Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(adapterState, flags)
            purchaseAnalytics.writeToParcel(out, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    return State(
                        parcel.readParcelable<OptionsState>(State::class.java.classLoader)!!,
                        PurchaseAnalytics.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * REQUEST_MOVE_TRAVELLER is handled in onActivityResult. Any other code, including
         * REQUEST_GETINGMIDJA, falls through to super.
         */
        private const val REQUEST_MOVE_TRAVELLER = 4
        private const val REQUEST_GETINGMIDJA = 256
        private const val ARG_OPTIONS_FRAGMENT_PARAMETER = "options_fragment_parameter"
        private const val STATE_RULE_WARNING_PRESENTER = "se.sj.android.purchase.travels.options.RULE_WARNING_PRESENTER_STATE"

        private const val TAG_FRAGMENT_MOVE_TRAVELLER_BOTTOMSHEET = "fragment_move_traveller_bottomsheet"
        private const val TAG_GETINGMIDJA = "getingmidja"

        /**
         * Stores the parameter under the key that createNewState and onCreate read back.
         */
        @JvmStatic
        fun newInstance(parameter: OptionsFragmentParameter) =
            SelectSeatFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_OPTIONS_FRAGMENT_PARAMETER, parameter)
                }
            }
    }
}
