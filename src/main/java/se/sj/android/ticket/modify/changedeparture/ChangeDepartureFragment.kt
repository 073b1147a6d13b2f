// Written from ChangeDepartureFragment_MembersInjector, ChangeDepartureComponent, ChangeDepartureActivity and ChangeDepartureView, after RebookTicketFragment.
package se.sj.android.ticket.modify.changedeparture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import se.sj.android.presentation.Prices.formatMonetaryPrice
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.main.SegmentItem
import se.sj.android.purchase.journey.options.OptionsActivity
import se.sj.android.purchase.journey.options.OptionsFragmentParameter
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.purchase.journey.timetable.TimetableActivity
import se.sj.android.purchase2.timetable.ChangeDepartureTimetableParameter
import se.sj.android.ticket.modify.ModifyInfoItem
import se.sj.android.ticket.modify.ModifyTicketFragment
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.cancel.discount.di.DaggerChangeDepartureComponent
import se.sj.android.ticket.modify.changedeparture.adapter.ChangeDepartureAdapter
import se.sj.android.ticket.modify.changedeparture.adapter.ChangeDepartureAdapterState
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesActivity
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.ticket.modify.rebook.RebookTicketActivity
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.util.SpaceDecoration
import se.sj.android.util.animation.AnimationUtils

/**
 * Screen for changing the departure of a booked journey: the travellers to move are picked, a new
 * departure is searched in the timetable and the change is confirmed.
 *
 * @see ChangeDeparturePresenter
 * @see ChangeDepartureAdapter
 */
class ChangeDepartureFragment : ModifyTicketFragment(),
    ChangeDepartureView,
    RecyclerViewItemClickListener<RecyclerView.ViewHolder> {

    /**
     * Set in onAttach by the component built there, so it is ready by the time onCreate binds it.
     * The adapter also receives it.
     */
    @Inject
    lateinit var presenter: ChangeDeparturePresenter

    @Inject
    lateinit var analytics: SJAnalytics

    /**
     * Assigned only in createAdapter. setTravellers reads it when there is more than one
     * traveller, so it must not run before createAdapter.
     */
    lateinit var adapter: ChangeDepartureAdapter
    /**
     * Null until createAdapter runs. Until then, every call that uses it through ?. does nothing.
     */
    private var adapterState: ChangeDepartureAdapterState? = null

    /**
     * Stored by setDestinations and only read when clearStateWithUndo puts them into an undo
     * payload.
     */
    private var departureStation: RequiredBasicObject? = null
    private var arrivalStation: RequiredBasicObject? = null

    /**
     * The undo snackbar currently shown, or null. It is indefinite, so it stays until continue, a
     * new undo or its own action dismisses it.
     */
    private var snackbar: Snackbar? = null

    override fun getAnalyticsViewName(): String = "VIEW_CHANGE_DEPARTURE_OVERVIEW"

    /**
     * Injection happens here rather than in onCreate because onAttach runs first, and onCreate
     * needs the presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // These argument keys must match the ones written in newInstance.
        val cartToken: String = requireArguments().getString("cart_token")!!
        val serviceGroupId: String = requireArguments().getString("service_group_id")!!
        // This screen always opens with disrupted set to false.
        val modifyTicketParameter = ModifyTicketParameter(cartToken, serviceGroupId, false)

        DaggerChangeDepartureComponent.builder()
            .modifyTicketParameter(modifyTicketParameter)
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the presenter this fragment together with its lifecycle and savedStateRegistry.
        // The string is the key it is registered under.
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
        // Reuses the cancel-ticket layout, which holds the toolbar, recycler_view, price_layout
        // and continue_button ids that the base class looks up.
        return inflater.inflate(R.layout.fragment_cancel_ticket, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Must run first. The base class assigns toolbar, recyclerView, priceLayout and
        // continueButton, which the following lines use, and it hides the price layout and the
        // button.
        super.onViewCreated(view, savedInstanceState)

        priceLayout.setOnClickListener { presenter.onPriceLayoutClicked() }

        toolbar.setTitle(R.string.tickets_changeDeparture_action)

        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Only spacing is added here. The divider decoration comes later in setTravellers,
            // once the number of travellers is known.
            addItemDecoration(SpaceDecoration())
        }
    }

    /**
     * Replaces any previous adapter and state with new ones built from the order and service group
     * only. canDisruptionCancel, disrupted, hasRepayPrice and rebuyPrices are not used on this
     * screen.
     */
    override fun createAdapter(
        order: SJAPIOrder,
        serviceGroupId: String,
        canDisruptionCancel: Boolean,
        disrupted: Boolean,
        hasRepayPrice: Boolean,
        rebuyPrices: List<Modificationprice>,
    ) {
        adapterState = ChangeDepartureAdapterState(order, serviceGroupId)
        adapter = ChangeDepartureAdapter(recyclerView.context, adapterState!!, presenter).apply {
            setItemClickListener(this@ChangeDepartureFragment)
        }
        recyclerView.adapter = adapter
        // Pushes the initial content of the new state into the adapter that was just attached.
        adapterState?.dispatchUpdates(requireContext())
    }

    override fun setDestinations(
        departureStation: RequiredBasicObject,
        arrivalStation: RequiredBasicObject,
    ) {
        this.departureStation = departureStation
        this.arrivalStation = arrivalStation
    }

    /**
     * Maps each traveller entry through the closure built from travellerId and select, then clears
     * the chosen journey and offers undo. The copy taken before the change is what undo restores.
     */
    override fun onTravellerSelected(
        travellerId: String,
        select: Boolean,
    ) {
        if (adapterState != null) {
            // The previous list is copied before the change, so the undo payload reflects the
            // selection as it was before this toggle.
            val travellers = ArrayList(adapterState!!.customerData)
            adapterState?.setTravellers(
                requireContext(),
                travellers.asSequence().map(ChangeDepartureFragmentOnTravellerSelectedClosure(travellerId, select)).toList(),
            )

            // A null payload means nothing was cleared, and showUndo then only dismisses the
            // current snackbar.
            val payload = clearStateWithUndo(travellers)
            showUndo(R.string.purchase_relselectJourneysSnackbar_text, payload)
        }
    }

    override fun clearJourneys() {
        // Skipped entirely while the fragment is detached and context is null.
        context?.let { context ->
            adapterState?.clearSelectedJourney()
            adapterState?.dispatchUpdates(context)
        }
    }

    /**
     * With a payload, the undo action first re-applies each stored traveller's selected flag
     * through the presenter, then gives it back the journey details, then redraws the list.
     */
    private fun showUndo(
        @StringRes undoText: Int,
        payload: UndoPayload?,
    ) {
        if (payload == null) {
            snackbar?.dismiss()
        } else {
            snackbar = Snackbar.make(requireView(), undoText, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.general_undo_action) {
                    for (customerData in payload.travellers) {
                        // Each traveller stored in the payload needs a consumerId, or this throws.
                        val consumerId = customerData.traveller.consumerId!!
                        if (customerData.selected) {
                            presenter.selectTraveller(consumerId)
                        } else {
                            presenter.deselectTraveller(consumerId)
                        }
                    }

                    presenter.onJourneyDetailsReceived(payload.journeyDetails!!)
                    dispatchUpdates()
                }
                .addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(
                        dismissedSnackbar: Snackbar,
                        event: Int,
                    ) {
                        super.onDismissed(dismissedSnackbar, event)
                        // Compares against the instance that was dismissed, so dismissing an older
                        // snackbar does not forget a newer one that replaced it.
                        if (snackbar == dismissedSnackbar) {
                            snackbar = null
                        }
                    }
                })
            snackbar?.show()
        }
    }

    override fun setTravellers(customerData: List<ModifyCustomerData>) {
        // Dividers are added only when the list has more than one traveller. For example, with one
        // traveller the list keeps only the spacing decoration.
        if (customerData.size > 1) {
            recyclerView.addItemDecoration(
                DividerDecoration(recyclerView.context, adapter),
            )
        }
        adapterState?.setTravellers(requireContext(), customerData)
    }

    override fun showSelectedJourney(journeyDetails: JourneyDetails) {
        // Only stores the journey. The list shows it after the next dispatchUpdates.
        adapterState?.selectedJourney = journeyDetails
    }

    override fun dispatchUpdates() {
        adapterState?.dispatchUpdates(requireContext())
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        // Looks up the item at the clicked position and routes it by type: a segment opens its
        // element key, a journey starts a new search and the info item shows info. Other items,
        // and clicks before createAdapter, are ignored.
        when (val item = adapterState?.getItem(holder.adapterPosition)) {
            is SegmentItem -> presenter.onSegmentClicked(item.mServiceGroupElementKey)
            is JourneyDetails -> presenter.searchNewJourney()
            is ModifyInfoItem -> presenter.onInfoButtonClicked()
        }
    }

    /**
     * The disrupted flag is not used here. The dialog always shows the same layout, and the click
     * is logged as an analytics event.
     */
    override fun showInfo(disrupted: Boolean) {
        MaterialAlertDialogBuilder(requireContext())
            .setView(R.layout.change_departure_info_content)
            .show()

        analytics.logLegacyEvent(
            "change departure",
            "click link",
            getString(R.string.tickets_change_departure_info_label),
        )
    }

    override fun showDialog(@StringRes message: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onStartOptionsActivity(
        journeyDetails: JourneyDetails,
        serviceGroupElementKey: ServiceGroupElementKey,
        travellers: ImmutableList<Traveller>,
    ) {
        // Request code 3 is handled as the options result in onActivityResult. The journey and its
        // journeyToken must both be present, or this throws.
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

    override fun onStartOptionsActivity(
        travellers: ImmutableList<Traveller>,
        journeyDetails: JourneyDetails,
        serviceGroupElementKey: ServiceGroupElementKey,
    ) {
        // The same request with its arguments in a different order; it only forwards.
        onStartOptionsActivity(journeyDetails, serviceGroupElementKey, travellers)
    }

    /**
     * The transition has to begin before the visibility change so that the change is animated.
     * disrupted is not used, and priceLayout becomes visible only in showPrices or
     * setJourneyPrices.
     */
    override fun startTransition(disrupted: Boolean) {
        // Sequential transition: views first fade out, bounds then change, and finally views fade
        // in while the continue button and price layout slide up from the bottom.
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
        continueButton.visibility = View.VISIBLE
    }

    override fun setPrices(
        voucherAmount: Double,
        repayAmount: Double,
        repayPoints: Int,
        journeyDetails: JourneyDetails?,
    ) {
        showPrices(voucherAmount, repayAmount, repayPoints, journeyDetails)
    }

    override fun setJourneyPrices(
        rebookInfo: BaseModifyOrderParameter,
        journeyDetails: JourneyDetails,
    ) {
        // The voucher amount deducted is the smaller of the journey's available voucher amount and
        // the booked voucher amount. For example, with a total of 500, an available amount of 300
        // and a booked amount of 200, the deduction is 200 and the delta is 300. The button then
        // shows the price and the price layout appears. With a total of 100 the delta is -100: the
        // button gets plain continue text and the layout's visibility is left unchanged.
        val totalPrice: Double = journeyDetails.calculateTotalPrice().amount
        priceLayout.findViewById<TextView>(R.id.new_journey_value)!!.text = formatMonetaryPrice(totalPrice)
        priceLayout.findViewById<LinearLayout>(R.id.new_journey_layout)!!.visibility = View.VISIBLE
        // At most the voucher amount of the booked ticket can be deducted
        val priceDelta = totalPrice - (
            journeyDetails.availableVoucherPrices.amount.takeUnless {
                it > rebookInfo.voucherAmount
            } ?: rebookInfo.voucherAmount
            )
        if (priceDelta > 0) {
            continueButton.text =
                getString(R.string.purchase_bookWithPrice_action, formatMonetaryPrice(priceDelta))
            priceLayout.visibility = View.VISIBLE
        } else {
            continueButton.text = getString(R.string.purchase_continue_action)
        }
    }

    override fun onClickContinue(view: View) {
        adapterState?.let { data ->
            data.customerData.also {
                // Logs the event only when at least one traveller is deselected, that is, when not
                // everyone moves.
                if (it.any { !it.selected }) analytics.logLegacyEvent("change departure", "change number of travellers")
            }
        }
        // Dismissed so that undo cannot restore the earlier selection after continuing.
        snackbar?.dismiss()
        presenter.onContinue()
    }

    override fun selectTravellersToContinue() {
        showError(
            getString(R.string.modify_ticket_no_selection_error_title),
            getString(R.string.modify_ticket_no_selection_error_message),
        )
    }

    override fun showProgressDialog(@StringRes message: Int) {
        // Only one progress dialog is allowed; the "progress" tag finds the one shown.
        if (progressFragment != null) {
            return
        }
        // Not cancelable, so only hideProgressDialog removes it.
        ProgressDialogFragment.Builder(requireContext())
            .setMessage(getString(message))
            .setCancelable(false)
            .build()
            .showAllowingStateLoss(parentFragmentManager, "progress")
    }

    override fun hideProgressDialog() {
        // Does nothing when no dialog with the tag is found.
        progressFragment?.dismissAllowingStateLoss()
    }

    private val progressFragment: ProgressDialogFragment?
        get() = parentFragmentManager.findFragmentByTag("progress") as? ProgressDialogFragment

    override fun onStartTimeTableActivity(parameter: ChangeDepartureTimetableParameter) {
        @Suppress("DEPRECATION")
        startActivityForResult(
            TimetableActivity.createIntent(requireContext(), parameter),
            2,
        )
    }

    override fun logTravellerCount(numberOfTravellers: String) {
        analytics.logLegacyEvent("change departure", "change number of travellers", numberOfTravellers)
    }

    override fun onStartConfirmOrderChangesActivity(modifyData: BaseModifyOrderParameter) {
        // Request code 1 is handled as the confirm result in onActivityResult.
        startActivityForResult(
            ConfirmOrderChangesActivity.createIntent(requireContext(), modifyData),
            1,
        )
    }

    override fun onStartRebookActivity(cartToken: String, serviceGroupId: String) {
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing rebook activity in the
        // task instead of stacking a second one. The disrupted flag is passed as false.
        val intent = RebookTicketActivity.createIntent(requireContext(), cartToken, serviceGroupId, false)
            .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }

        // The change-departure screen is replaced by the rebook screen.
        activity?.finish()
        startActivity(intent)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request codes match those passed by onStartConfirmOrderChangesActivity (1),
        // onStartTimeTableActivity (2) and onStartOptionsActivity (3).
        when (requestCode) {
            // Confirm order changes
            1 -> when (resultCode) {
                RESULT_ERROR -> {
                    // Null if the intent or the extra is missing, and it is passed to showError as
                    // it is.
                    val error: PresentableError? =
                        data?.getParcelableExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR")
                    showError(error)
                }
                // The booked change was not confirmed: the presenter rolls it back on its next start.
                Activity.RESULT_CANCELED -> presenter.bookingRequestCanceled = true
            }

            // Timetable
            2 -> {
                // The result code is not checked here: any result that carries the journey-details
                // extra is forwarded, and other results are ignored.
                val journeyDetails =
                    data?.getParcelableExtra<JourneyDetails>("se.sj.android.intent.extra.JOURNEY_DETAILS")
                if (journeyDetails != null) {
                    presenter.onJourneyDetailsReceived(journeyDetails)
                }
            }

            // Options
            3 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val options =
                        data?.getParcelableExtra<OptionsFragmentResult>("se.sj.android.intent.extra.OPTIONS_FRAGMENT_RESULT")

                    // A RESULT_OK without the options extra leaves the presenter untouched.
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
        }
    }

    /**
     * By default the travellers currently held by the adapter state are used. Any open undo
     * snackbar is dismissed before the presenter clears its journey details, and each traveller is
     * copied so that the payload holds objects of its own.
     */
    private fun clearStateWithUndo(
        previousTravellers: List<ModifyCustomerData>? =
            adapterState?.customerData,
    ): UndoPayload? {
        // Returns null when no travellers are known yet or when the presenter has no journey
        // details to clear; then no undo is offered.
        return previousTravellers?.let {
            snackbar?.dismiss()
            presenter.clearJourneyDetails()?.let {
                UndoPayload(
                    departureStation,
                    arrivalStation,
                    previousTravellers.map { it.copy() },
                    listOfNotNull(adapterState?.selectedJourney),
                    it,
                )
            }
        }
    }

    companion object {
        fun newInstance(
            cartToken: String,
            serviceGroupId: String,
        ): ChangeDepartureFragment {
            // Writes the two argument keys that onAttach reads back. The bundle is sized for
            // exactly these two entries.
            return ChangeDepartureFragment().apply {
                arguments = Bundle(2).apply {
                    putString("cart_token", cartToken)
                    putString("service_group_id", serviceGroupId)
                }
            }
        }
    }
}
