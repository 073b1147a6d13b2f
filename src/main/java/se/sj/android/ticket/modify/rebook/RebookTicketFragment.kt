/*
 * Shows the rebook screen for one service group of an order and turns user input into presenter
 * calls. The fragment is the view of an MVP pair: onAttach injects the presenter, onCreate binds
 * it to the lifecycle, and the presenter then calls back through the RebookTicketView overrides.
 * Data for the list lives in a RebookTicketAdapterState, which stays null until recreateState or
 * createAdapter runs; most methods guard against that null. Other screens (station picker,
 * timetable, options, booking) start through startActivityForResult, and onActivityResult sorts
 * their answers by request code. Changing stations or travellers clears the chosen journey and
 * offers an indefinite Snackbar that restores the earlier state.
 */
package se.sj.android.ticket.modify.rebook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.Modificationprice
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.Station
import se.sj.android.databinding.FragmentRebookTicketBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.presentation.Prices.formatMonetaryPrice
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase.journey.book.BookActivity
import se.sj.android.purchase.journey.book.BookRequest
import se.sj.android.purchase.journey.main.SegmentItem
import se.sj.android.purchase.journey.options.OptionsActivity
import se.sj.android.purchase.journey.options.OptionsFragmentParameter
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.purchase.journey.timetable.TimetableActivity
import se.sj.android.purchase2.compartment.CompartmentInformation
import se.sj.android.purchase2.timetable.RebookTimetableParameter
import se.sj.android.stationpicker.PickStationActivity
import se.sj.android.ticket.modify.ModifyInfoItem
import se.sj.android.ticket.modify.ModifyTicketFragment
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.cancel.discount.di.DaggerRebookTicketComponent
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketActivity
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter
import se.sj.android.ticket.modify.rebook.adapter.RebookTicketAdapter
import se.sj.android.ticket.modify.rebook.adapter.RebookTicketAdapterState
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.util.SpaceDecoration
import se.sj.android.util.animation.AnimationUtils

/**
 * Screen for rebooking a ticket. This includes changing origin and destination stations,
 * travellers and journey.
 *
 * @see RebookTicketPresenter
 * @see RebookTicketAdapter
 */
class RebookTicketFragment : ModifyTicketFragment(),
    RebookTicketView,
    RecyclerViewItemClickListener<RecyclerView.ViewHolder> {

    /**
     * View binding for the inflated layout; it is only usable between onViewCreated and the view's
     * destruction.
     */
    private val binding: FragmentRebookTicketBinding by viewBinding(RebookTicketFragmentBindingClosure2)

    /**
     * Injected in onAttach through the Dagger component, so it is ready before onCreate binds it.
     */
    @Inject
    lateinit var presenter: RebookTicketPresenter

    /**
     * Assigned only in createAdapter; setTravellers and onCompartmentInformations read it, so they
     * must not run before the adapter exists.
     */
    lateinit var adapter: RebookTicketAdapter
    /**
     * Backing data for the list, shared with the adapter; it is null until the first createAdapter
     * call, and recreateState uses that null to build the screen only once.
     */
    private var adapterState: RebookTicketAdapterState? = null

    @Inject
    lateinit var analytics: SJAnalytics

    /**
     * Counts station swaps so each swap turns the reverse button by another half turn.
     */
    private var reverseCount = 0

    /**
     * The undo Snackbar that is showing now, or null; it is dismissed before any new change so
     * that only one undo offer exists at a time.
     */
    private var snackbar: Snackbar? = null

    /**
     * Reads the flag that newInstance stored; with no arguments bundle it is false.
     */
    private val isUsingRebookValue: Boolean
        get() = arguments?.getBoolean(KEY_IS_USING_REBOOK_VALUE) ?: false

    /**
     * Reads the three arguments that newInstance wrote and builds the Dagger component that
     * injects this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The double-bang throws when the fragment was not created through newInstance, since
        // these keys must then be missing.
        val cartToken: String = requireArguments().getString("cart_token")!!
        val serviceGroupId: String = requireArguments().getString("service_group_id")!!
        val disrupted = requireArguments().getBoolean("is_disrupted")
        val modifyTicketParameter = ModifyTicketParameter(cartToken, serviceGroupId, disrupted)

        // Injection has to finish here because onCreate uses the presenter right away.
        DaggerRebookTicketComponent.builder()
            .modifyTicketParameter(modifyTicketParameter)
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    /**
     * Binds the presenter to the fragment lifecycle, keeping its state in the saved-state registry
     * under a fixed key so it survives recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE",
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_rebook_ticket, container, false)
    }

    /**
     * Wires the station picker, reverse button and price area, and chooses the loading label by
     * isUsingRebookValue.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        priceLayout.setOnClickListener { onClickPriceLayout() }

        toolbar.setTitle(R.string.tickets_rebookTicket_action)

        // A vertical list with spacing between items; the adapter is attached later in
        // createAdapter.
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceDecoration())
        }
        with(binding) {
            with(locationPickerView) {
                setFromStationClickListener { pickFromStation() }
                setToStationClickListener { pickToStation() }
            }
            // The rebook-value flow shows its own loading text; every other case shows the
            // discount-loading text.
            progressText.setText(
                when {
                    isUsingRebookValue -> getString(R.string.rebook_value_loading_label)
                    else -> getString(R.string.purchase_loadingDiscount_label)
                },
            )
            actionReverse.setOnClickListener { onReverseClick() }
        }
    }

    /**
     * Builds a fresh state and adapter for the order and shows the state right away; hasRepayPrice
     * and rebuyPrices are not used here.
     */
    override fun createAdapter(
        order: SJAPIOrder,
        serviceGroupId: String,
        canDisruptionCancel: Boolean,
        disrupted: Boolean,
        hasRepayPrice: Boolean,
        rebuyPrices: List<Modificationprice>,
    ) {
        // The state keeps the order, the service group and both disruption flags, which the
        // adapter reads to lay out its rows.
        adapterState = RebookTicketAdapterState(order, serviceGroupId, canDisruptionCancel, disrupted)
        // The adapter gets the presenter as well, and this fragment receives item clicks through
        // onItemClicked.
        adapter = RebookTicketAdapter(recyclerView.context, adapterState!!, presenter).apply {
            setItemClickListener(this@RebookTicketFragment)
        }
        recyclerView.adapter = adapter
        // Pushes the new state into the adapter so the first rows appear.
        adapterState?.let { it.dispatchUpdates(requireContext()) }
    }

    /**
     * Opens the station picker for the departure station, handing it the current arrival station's
     * id; the answer comes back in onActivityResult under code 5.
     */
    private fun pickFromStation() {
        snackbar?.dismiss()
        // Leaving for another activity detaches the screen, so the presenter is told to keep the
        // cart token locked meanwhile.
        presenter.shouldUnlockTokenOnDetach = false
        startActivityForResult(
            PickStationActivity.createPurchasePickerIntent(
                requireContext(),
                R.string.purchase_pickStartLocationHint_label,
                binding.locationPickerView.selectedToStation?.id,
                null,
                true,
                PurchaseTheme.SJ,
            ),
            5,
        )
    }

    /**
     * Same as pickFromStation but for the arrival station, passing the current departure station's
     * id and using code 6.
     */
    private fun pickToStation() {
        presenter.shouldUnlockTokenOnDetach = false
        snackbar?.dismiss()
        startActivityForResult(
            PickStationActivity.createPurchasePickerIntent(
                requireContext(),
                R.string.purchase_pickEndLocationHint_label,
                binding.locationPickerView.selectedFromStation?.id,
                null,
                false,
                PurchaseTheme.SJ,
            ),
            6,
        )
    }

    /**
     * Takes the undo snapshot before swapping, so that undo can swap the stations back.
     */
    private fun onReverseClick() {
        snackbar?.dismiss()
        val payload = clearStateWithUndo()
        reverseStations()
        showUndo(R.string.purchase_relselectJourneysSnackbar_text, payload)
    }

    /**
     * Applies a traveller toggle to a copy of the traveller list, then clears the journey and
     * offers undo.
     */
    override fun onTravellerSelected(
        travellerId: String,
        select: Boolean,
    ) {
        if (adapterState != null) {
            // Copies the list before the state changes, so the copy still holds the selection from
            // before the toggle.
            val travellers = ArrayList(adapterState!!.customerData)
            adapterState?.setTravellers(
                requireContext(),
                travellers.asSequence().map(RebookTicketFragmentOnTravellerSelectedClosure(travellerId, select)).toList(),
            )

            // The old copy is passed in explicitly because the default argument would read the
            // list that was just changed.
            val payload = clearStateWithUndo(travellers)
            showUndo(R.string.purchase_relselectJourneysSnackbar_text, payload)
        }
    }

    /**
     * Does nothing when the fragment is not attached to a context.
     */
    override fun clearJourneys() {
        context?.let { context ->
            adapterState?.clearSelectedJourney()
            adapterState?.dispatchUpdates(context)
        }
    }

    /**
     * Swaps the stations in the picker and copies both into the presenter, then rotates the
     * reverse button.
     */
    private fun reverseStations() {
        with(binding.locationPickerView) {
            reverse()
            selectedFromStation?.let { presenter.departureStation = it }
            selectedToStation?.let { presenter.arrivalStation = it }
        }
        // The angle alternates: count 1 gives 180, count 2 gives 360 % 360 = 0, so the icon turns
        // back and forth.
        binding.actionReverse
            .animate()
            .rotation((++reverseCount * 180 % 360).toFloat())
            .setDuration(300)
            .setInterpolator(StandardCurve)
    }

    /**
     * With a null payload (nothing was cleared) it only removes any current undo offer; otherwise
     * it shows an indefinite Snackbar whose action restores stations, travellers and journey.
     */
    private fun showUndo(
        @StringRes undoText: Int,
        payload: UndoPayload?,
    ) {
        if (payload == null) {
            snackbar?.dismiss()
        } else {
            // LENGTH_INDEFINITE keeps the offer until another change or an explicit dismiss
            // removes it.
            snackbar = Snackbar.make(binding.root, undoText, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.general_undo_action) {
                    with(binding.locationPickerView) {
                        // A swap of the stations is undone by swapping them back
                        if (payload.startLocation == selectedToStation && payload.endLocation == selectedFromStation) {
                            // reverseStations also updates the presenter and turns the button
                            // back.
                            reverseStations()
                        } else {
                            selectedFromStation = payload.startLocation
                            selectedToStation = payload.endLocation
                        }
                    }

                    // Each traveller's old selection is sent to the presenter again; consumerId
                    // must be non-null here.
                    for (customerData in payload.travellers) {
                        val consumerId = customerData.traveller.consumerId!!
                        if (customerData.selected) {
                            presenter.selectTraveller(consumerId)
                        } else {
                            presenter.deselectTraveller(consumerId)
                        }
                    }

                    // Hands the saved journey details back to the presenter, then refreshes the
                    // list.
                    presenter.onJourneyDetailsReceived(payload.journeyDetails!!)
                    dispatchUpdates()
                }
                .addCallback(object : Snackbar.Callback() {
                    // Clears the field only when it still refers to this Snackbar; a newer one may
                    // have replaced it already.
                    override fun onDismissed(
                        dismissedSnackbar: Snackbar,
                        event: Int,
                    ) {
                        super.onDismissed(dismissedSnackbar, event)
                        if (snackbar == dismissedSnackbar) {
                            snackbar = null
                        }
                    }
                })
            snackbar?.show()
        }
    }

    /**
     * With more than one traveller, dividers are added between rows before the travellers go into
     * the state.
     */
    override fun setTravellers(customerData: List<ModifyCustomerData>) {
        if (customerData.size > 1) {
            recyclerView.addItemDecoration(
                DividerDecoration(recyclerView.context, adapter),
            )
        }
        adapterState?.setTravellers(requireContext(), customerData)
    }

    /**
     * recreateState runs first so that the state exists before the selected journey is stored on
     * it.
     */
    override fun showSelectedJourney(
        journeyDetails: JourneyDetails,
        orderParameter: ModifyOrderParameter,
        parameter: ModifyTicketParameter,
    ) {
        recreateState(orderParameter, parameter)
        adapterState?.selectedJourney = journeyDetails
    }

    /**
     * Builds the whole screen from the order only once; when a state already exists, the call does
     * nothing.
     */
    override fun recreateState(
        orderParameter: ModifyOrderParameter,
        parameter: ModifyTicketParameter,
    ) {
        if (adapterState == null) {
            // Disruption cancel is allowed only when the journey for this service group has no
            // producers other than SJ.
            val canDisruptionCancel = !orderParameter
                .order
                .getJourney(parameter.serviceGroupId)
                .hasOtherProducersThanSj
            createAdapter(
                orderParameter.order,
                parameter.serviceGroupId,
                canDisruptionCancel,
                parameter.disrupted,
            )
            // Order matters: travellers need the adapter made just before, and the transition runs
            // before the progress view is hidden.
            setTravellers(orderParameter.customerInformations)
            setDestinations(orderParameter.departureStation, orderParameter.arrivalStation)
            startTransition(parameter.disrupted)
            hideProgress()
        }
    }

    /**
     * Re-renders the list from the current state; without a state it does nothing.
     */
    override fun dispatchUpdates() {
        adapterState?.dispatchUpdates(requireContext())
    }

    /**
     * Looks up the clicked row by adapter position and dispatches on its type; rows of other
     * types, or a missing state, are ignored.
     */
    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        when (val item = adapterState?.getItem(holder.adapterPosition)) {
            is SegmentItem -> onSegmentClicked(item.mServiceGroupElementKey)
            is JourneyDetails -> presenter.searchNewJourney()
            is ModifyInfoItem -> presenter.onInfoButtonClicked()
        }
    }

    /**
     * Shows the disruption or normal rebook info in a dialog and logs the click.
     */
    override fun showInfo(disrupted: Boolean) {
        MaterialAlertDialogBuilder(requireContext())
            .setView(
                when (disrupted) {
                    true -> R.layout.disruption_rebook_info_content
                    false -> R.layout.rebook_info_content
                },
            )
            .show()

        analytics.logLegacyEvent(
            "rebook trip",
            "click link",
            getString(R.string.tickets_rebook_info_label),
        )
    }

    private fun onSegmentClicked(serviceGroupElementKey: ServiceGroupElementKey) {
        presenter.onSegmentClicked(serviceGroupElementKey)
    }

    /**
     * Opens the options screen for one segment under code 3; the journey must carry a journey
     * token, or the double-bang throws.
     */
    override fun onStartOptionsActivity(
        journeyDetails: JourneyDetails,
        serviceGroupElementKey: ServiceGroupElementKey,
        travellers: ImmutableList<Traveller>,
    ) {
        startActivityForResult(
            OptionsActivity.createIntent(
                requireContext(),
                OptionsFragmentParameter(
                    serviceGroupElementKey,
                    journeyDetails,
                    travellers,
                    null,
                    PurchaseAnalytics(),
                    mutableSetOf(),
                    false,
                    journeyDetails.journey!!.journeyToken!!,
                ),
            ),
            3,
        )
    }

    /**
     * Same as the other overload, with the parameters in a different order.
     */
    override fun onStartOptionsActivity(
        travellers: ImmutableList<Traveller>,
        journeyDetails: JourneyDetails,
        serviceGroupElementKey: ServiceGroupElementKey,
    ) {
        startActivityForResult(
            OptionsActivity.createIntent(
                requireContext(),
                OptionsFragmentParameter(
                    serviceGroupElementKey,
                    journeyDetails,
                    travellers,
                    null,
                    PurchaseAnalytics(),
                    mutableSetOf(),
                    false,
                    journeyDetails?.journey?.journeyToken!!,
                ),
            ),
            3,
        )
    }

    /**
     * Both stations may be null; the picker then shows no selection.
     */
    override fun setDestinations(
        departureStation: RequiredBasicObject?,
        arrivalStation: RequiredBasicObject?,
    ) {
        with(binding.locationPickerView) {
            selectedFromStation = departureStation
            selectedToStation = arrivalStation
        }
    }

    /**
     * Animates the change from loading to content: fade out, then bounds change, then fade in with
     * the continue button and price area sliding up from the bottom.
     */
    override fun startTransition(disrupted: Boolean) {
        TransitionManager.beginDelayedTransition(
            view as ViewGroup,
            TransitionSet()
                .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                .addTransition(TransitionSet().addTransition(Fade(Fade.OUT)))
                .addTransition(ChangeBounds())
                .addTransition(
                    TransitionSet()
                        .addTransition(Fade(Fade.IN))
                        .addTransition(
                            AnimationUtils.createSlide(Gravity.BOTTOM, Fade.IN)
                                .addTarget(continueButton)
                                .addTarget(priceLayout),
                        ),
                ),
        )

        // beginDelayedTransition must run before these visibility changes so they are animated;
        // the station picker stays hidden for disrupted trips.
        if (!disrupted) {
            binding.locationPickerLayout.visibility = View.VISIBLE
        }
        continueButton.visibility = View.VISIBLE
    }

    /**
     * Hands the amounts straight to showPrices.
     */
    override fun setPrices(
        voucherAmount: Double,
        repayAmount: Double,
        repayPoints: Int,
        journeyDetails: JourneyDetails?,
    ) {
        showPrices(voucherAmount, repayAmount, repayPoints, journeyDetails)
    }

    /**
     * Shows the new journey's total and sets the continue label to what is left to pay.
     */
    override fun setJourneyPrices(
        rebookInfo: ModifyOrderParameter,
        journeyDetails: JourneyDetails,
    ) {
        // For example a total of 500 with 300 available in vouchers and a ticket voucher of 200
        // deducts 200, leaving 300; with 100 available it deducts 100, leaving 400.
        val totalPrice: Double = journeyDetails.calculateTotalPrice().amount
        priceLayout.findViewById<TextView>(R.id.new_journey_value)!!.text = formatMonetaryPrice(totalPrice)
        priceLayout.findViewById<LinearLayout>(R.id.new_journey_layout)!!.visibility = View.VISIBLE
        // At most the voucher amount of the rebooked ticket can be deducted
        val priceDelta = totalPrice - (
            journeyDetails.availableVoucherPrices.amount.takeUnless {
                it > rebookInfo.voucherAmount
            } ?: rebookInfo.voucherAmount
            )
        // A positive amount puts the price on the button and shows the price area; otherwise the
        // button says continue and the price area keeps its current visibility.
        if (priceDelta > 0) {
            continueButton.text =
                getString(R.string.purchase_bookWithPrice_action, formatMonetaryPrice(priceDelta))
            priceLayout.visibility = View.VISIBLE
        } else {
            continueButton.text = getString(R.string.purchase_continue_action)
        }
    }

    /**
     * Hides only the new-journey row; the rest of the price area stays as it is.
     */
    override fun hideJourneyPrices() {
        priceLayout.findViewById<LinearLayout>(R.id.new_journey_layout)!!.visibility = View.GONE
    }

    /**
     * Logs a traveller-count change when any traveller is deselected, removes the undo offer, then
     * lets the presenter go on.
     */
    override fun onClickContinue(view: View) {
        adapterState?.let { data ->
            data.customerData?.also {
                if (it.any { !it.selected }) analytics.logLegacyEvent("rebook trip", "change number of travellers")
            }
        }
        snackbar?.dismiss()
        presenter.onContinue()
    }

    private fun onClickPriceLayout() {
        presenter.onPriceLayoutClicked()
    }

    /**
     * Shown when the user tries to continue with no traveller chosen.
     */
    override fun selectTravellersToContinue() {
        showError(
            getString(R.string.modify_ticket_no_selection_error_title),
            getString(R.string.modify_ticket_no_selection_error_message),
        )
    }

    /**
     * Shows one non-cancelable progress dialog; a second call while one is showing does nothing.
     */
    override fun showProgressDialog(@StringRes message: Int) {
        // The tag lookup finds a dialog that survived recreation as well.
        if (progressFragment != null) {
            return
        }
        ProgressDialogFragment.Builder(requireContext())
            .setMessage(getString(message))
            .setCancelable(false)
            .build()
            .showAllowingStateLoss(parentFragmentManager, "progress")
    }

    /**
     * State loss is allowed so that dismissing after onSaveInstanceState does not throw.
     */
    override fun hideProgressDialog() {
        progressFragment?.dismissAllowingStateLoss()
    }

    /**
     * Found by the same tag that showProgressDialog uses.
     */
    private val progressFragment: ProgressDialogFragment?
        get() = parentFragmentManager.findFragmentByTag("progress") as? ProgressDialogFragment

    /**
     * Opens the timetable; its result comes back under code 2.
     */
    override fun onStartTimeTableActivity(parameter: RebookTimetableParameter) {
        @Suppress("DEPRECATION")
        startActivityForResult(
            TimetableActivity.createIntent(requireContext(), parameter),
            2,
        )
    }

    override fun logTravellerCount(numberOfTravellers: String) {
        analytics.logLegacyEvent("rebook trip", "change number of travellers", numberOfTravellers)
    }

    /**
     * Stores compartment info on the selected journey and redraws only the first journey row.
     */
    override fun onCompartmentInformations(compartmentInformations: List<CompartmentInformation>) {
        adapterState
            ?.selectedJourney
            ?.setCompartmentInformations(compartmentInformations)
        // indexOfFirst returns -1 when there is no journey row, and takeIf then skips the notify.
        adapterState?.items
            ?.indexOfFirst { it is JourneyDetails }
            ?.takeIf { it >= 0 }
            ?.let(adapter::notifyItemChanged)
    }

    /**
     * Logs the new destination, then starts booking for the one chosen journey under code 7,
     * passing on the rebook-value flag.
     */
    override fun onStartBookActivity(
        journeyDetails: JourneyDetails,
        travellers: List<Traveller>,
        rebookInformation: ModifyOrderParameter,
    ) {
        analytics.logLegacyEvent(
            "rebook trip",
            "change destination",
            rebookInformation.arrivalStation.name,
        )
        val request = BookRequest(
            travellers,
            ImmutableList.of(journeyDetails),
            PurchaseAnalytics(),
            rebookInformation,
        )
        startActivityForResult(
            BookActivity.createIntent(requireContext(), request, isUsingRebookValue),
            7,
        )
    }

    /**
     * Swaps this screen for the cancel flow for the same cart and service group; both values must
     * be non-null.
     */
    override fun onStartCancelActivity(
        rebookInformation: BaseModifyOrderParameter,
        disrupted: Boolean,
    ) {
        val intent = CancelTicketActivity.createIntent(
            requireContext(),
            rebookInformation.lockedCartToken!!,
            rebookInformation.serviceGroupId!!,
            disrupted,
        ).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }

        // The host activity is finished and the cancel screen is started with CLEAR_TOP.
        activity?.finish()
        startActivity(intent)
    }

    /**
     * Handles each started screen's answer by request code; unknown codes and unmatched result
     * codes do nothing.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only the error result is handled for code 1; a missing extra passes null to
            // showError.
            1 -> when (resultCode) {
                // RESULT_ERROR is the result code under which the started activity returns a
                // PresentableError extra.
                RESULT_ERROR -> {
                    val error: PresentableError? =
                        data?.getParcelableExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR")
                    showError(error)
                }
            }

            // Timetable
            2 -> {
                // A timetable answer without a journey, while no state exists yet, makes the
                // presenter rebuild the screen.
                val journeyDetails =
                    data?.getParcelableExtra<JourneyDetails>("se.sj.android.intent.extra.JOURNEY_DETAILS")
                if (journeyDetails != null) {
                    presenter.onJourneyDetailsReceived(journeyDetails)
                } else if (adapterState == null) {
                    presenter.recreateState()
                }
            }

            // Options
            3 -> when (resultCode) {
                // A successful options result updates the journey; a missing extra is ignored.
                Activity.RESULT_OK -> {
                    val options =
                        data?.getParcelableExtra<OptionsFragmentResult>("se.sj.android.intent.extra.OPTIONS_FRAGMENT_RESULT")

                    if (options != null) {
                        presenter.updateJourneyDetails(options)
                    }
                }
                RESULT_ERROR -> {
                    val error: PresentableError? =
                        data?.getParcelableExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR")
                    showError(error)
                }
            }

            // Start station
            5 -> when (resultCode) {
                // The undo snapshot is taken before the new departure station is applied, so undo
                // brings back the old one.
                Activity.RESULT_OK -> {
                    val station: Station? = data?.getParcelableExtra("se.sj.android.intent.extra.STATION")
                    val payload = clearStateWithUndo()
                    binding.locationPickerView.selectedFromStation = station?.asBasicObject()
                    presenter.departureStation = station?.asBasicObject()
                    showUndo(R.string.purchase_relselectJourneysSnackbar_text, payload)
                }
            }

            // End station
            6 -> when (resultCode) {
                // Same as code 5 for the arrival station.
                Activity.RESULT_OK -> {
                    val station: Station? = data?.getParcelableExtra("se.sj.android.intent.extra.STATION")
                    val payload = clearStateWithUndo()
                    binding.locationPickerView.selectedToStation = station?.asBasicObject()
                    presenter.arrivalStation = station?.asBasicObject()
                    showUndo(R.string.purchase_relselectJourneysSnackbar_text, payload)
                }
                else -> {
                    // A cancelled pick with no arrival station chosen ends the whole screen as
                    // cancelled.
                    if (binding.locationPickerView.selectedToStation == null) {
                        finishWithResult(Activity.RESULT_CANCELED)
                    }
                }
            }

            // Book
            7 -> if (resultCode == 4 && data != null) {
                // Result code 4 carries the failed seat reservations; the double-bang throws if
                // that extra is missing.
                val failedSeatReservations: List<Parcelable> =
                    data.getParcelableArrayListExtra<Parcelable>("se.sj.android.intent.extra.FAILED_SEAT_RESERVATIONS")!!
                val numberOfFailedSeatReservations = failedSeatReservations.size
                // The count picks the plural form and also fills it, so one failure reads in the
                // singular.
                val errorTitle =
                    resources.getQuantityString(
                        R.plurals.title_failed_seat_reservations,
                        numberOfFailedSeatReservations,
                        numberOfFailedSeatReservations,
                    )
                val errorText = getString(R.string.purchase_failedSeatReservations_text)
                showError(errorTitle, errorText)
            }
        }
    }

    /**
     * Clears the selected journey through the presenter and returns a snapshot for undo, or null
     * when there are no travellers or the presenter returns nothing.
     */
    private fun clearStateWithUndo(
        previousTravellers: List<ModifyCustomerData>? =
            adapterState?.customerData,
    ): UndoPayload? {
        // The snackbar is dismissed only when travellers exist.
        return previousTravellers?.let {
            snackbar?.dismiss()
            // The payload holds the stations before the change, copies of each traveller entry,
            // the selected journey if one exists, and the presenter's return value.
            presenter.clearJourneyDetails()?.let {
                with(binding.locationPickerView) {
                    val startLocation = selectedFromStation
                    val endLocation = selectedToStation
                    val undoPayload = UndoPayload(
                        startLocation,
                        endLocation,
                        previousTravellers.map { it.copy() },
                        listOfNotNull(adapterState?.selectedJourney),
                        it,
                    )
                    return undoPayload
                }
            }
        }
    }

    companion object {
        private const val KEY_IS_USING_REBOOK_VALUE = "is_using_rebook_value"

        /**
         * The only way to pass the arguments that onAttach reads; the keys must match.
         */
        fun newInstance(
            cartToken: String,
            serviceGroupId: String,
            disrupted: Boolean,
            isUsingRebookValue: Boolean = false,
        ): RebookTicketFragment {
            return RebookTicketFragment().apply {
                // The capacity is only a starting size; the bundle grows to hold all four entries.
                arguments = Bundle(1).apply {
                    putString("cart_token", cartToken)
                    putString("service_group_id", serviceGroupId)
                    putBoolean("is_disrupted", disrupted)
                    putBoolean(KEY_IS_USING_REBOOK_VALUE, isUsingRebookValue)
                }
            }
        }
    }
}
