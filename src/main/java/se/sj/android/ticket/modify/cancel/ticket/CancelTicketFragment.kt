/*
 * Drives the screen where a user picks which travellers on a booked order to cancel, sees what
 * will be repaid, and continues to a confirmation activity. Arguments written by newInstance are
 * read in onAttach to build the injected presenter, which is then bound to the lifecycle in
 * onCreate and calls back into the view methods here. createAdapter must run before any method
 * that touches adapterState or adapter, since both are lateinit. Traveller selection changes are
 * applied to a new list, passed back to adapterState, and pushed to the list with dispatchUpdates.
 * The confirmation result returns through onActivityResult.
 */
package se.sj.android.ticket.modify.cancel.ticket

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

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import javax.inject.Inject

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.Modificationprice
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.databinding.FragmentCancelTicketBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase.JourneyDetails
import se.sj.android.ticket.modify.ModifyInfoItem
import se.sj.android.ticket.modify.ModifyTicketFragment
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.cancel.discount.di.DaggerCancelTicketComponent
import se.sj.android.ticket.modify.cancel.ticket.adapter.CancelTicketAdapter
import se.sj.android.ticket.modify.cancel.ticket.adapter.CancelTicketAdapterState
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesActivity
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.util.SpaceDecoration
import se.sj.android.util.animation.AnimationUtils

class CancelTicketFragment : ModifyTicketFragment(),
        CancelTicketView,
        RecyclerViewItemClickListener<RecyclerView.ViewHolder> {

    /**
     * Binds to the view returned by onCreateView, so it is only usable between onViewCreated and
     * view destruction.
     */
    private val binding by viewBinding(FragmentCancelTicketBinding::bind)

    @Inject lateinit var presenter: CancelTicketPresenter
    @Inject lateinit var analytics: SJAnalytics

    /**
     * Both are assigned only in createAdapter; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CancelTicketAdapter
    lateinit var adapterState: CancelTicketAdapterState

    override fun getAnalyticsViewName(): String = "VIEW_CANCEL_OVERVIEW"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The keys match those written in newInstance; the !! calls throw if the fragment was
        // created without those arguments.
        val orderId = requireArguments().getString("cart_token")!!
        val serviceGroupId = requireArguments().getString("service_group_id")!!
        val isDisrupted = requireArguments().getBoolean("is_disrupted")

        @Suppress("DEPRECATION") val modifyTicketParameter =
            ModifyTicketParameter(orderId, serviceGroupId, isDisrupted)
        // Injection happens in onAttach so that presenter is set before onCreate binds it.
        DaggerCancelTicketComponent
                .builder()
                .modifyTicketParameter(modifyTicketParameter)
                .sjComponent(SJApplication.getSjComponent(context))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated directly, and the binding property binds lazily to this returned
        // view.
        return inflater.inflate(R.layout.fragment_cancel_ticket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.priceLayout.root.setOnClickListener { onClickPriceLayout() }
        binding.toolbar.setTitle(getString(R.string.tickets_cancelTicket_action))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceDecoration())
        }
    }

    override fun createAdapter(
            order: SJAPIOrder,
            serviceGroupId: String,
            canDisruptionCancel: Boolean,
            disrupted: Boolean,
            hasRepayPrice: Boolean,
            rebuyPrices: List<Modificationprice>
    ) {
        // The adapter reads its items from adapterState, so the state is built first and
        // dispatchUpdates runs only after the adapter is attached and listening.
        adapterState = CancelTicketAdapterState(
                order,
                serviceGroupId,
                disrupted,
                hasRepayPrice,
                rebuyPrices
        )

        adapter = CancelTicketAdapter(
                recyclerView.context,
                adapterState,
                presenter
        )
        recyclerView.adapter = adapter
        adapter.setItemClickListener(this)
        adapterState.dispatchUpdates(requireContext())
    }

    /**
     * Builds a new list in which only travellers whose consumerId matches have their selected flag
     * replaced. For example, with A and B both selected, calling it with B and false yields A
     * selected and B unselected. All other entries are kept unchanged.
     */
    override fun onTravellerSelected(travellerId: String, select: Boolean) {
        val modifyCustomerData = adapterState.customerData
        val newModifyCustomerData =
            modifyCustomerData.map { customer ->
                if (customer.traveller.consumerId == travellerId) {
                    customer.copy(selected = select)
                } else {
                    customer
                }
            }
        adapterState.setTravellers(requireContext(), newModifyCustomerData)
    }

    override fun startTransition(disrupted: Boolean) {
        // Sequential ordering first fades out removed views, then animates bounds, then fades and
        // slides in the continue button and price layout. The transition has to begin before the
        // visibility change below so that the change is captured and animated.
        TransitionManager.beginDelayedTransition(
                view as ViewGroup,
                TransitionSet()
                        .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                        .addTransition(TransitionSet().addTransition(Fade(Fade.OUT)))
                        .addTransition(ChangeBounds())
                        .addTransition(TransitionSet()
                                .addTransition(Fade(Fade.IN))
                                .addTransition(AnimationUtils.createSlide(Gravity.BOTTOM, Fade.IN)
                                        .addTarget(continueButton)
                                        .addTarget(priceLayout))
                        )

        )
        continueButton.isVisible = true
    }

    override fun setTravellers(customerData: List<ModifyCustomerData>) {
        // A divider is added only when there are at least two travellers. The cast throws
        // ClassCastException if the adapter does not implement DividerDelegate, and it needs
        // createAdapter to have run already.
        if (customerData.size > 1) {
            recyclerView.addItemDecoration(
                    DividerDecoration(
                            recyclerView.context,
                            adapter as DividerDecoration.DividerDelegate
                    )
            )
        }
        adapterState.setTravellers(requireContext(), customerData)
    }

    override fun dispatchUpdates() {
        adapterState.dispatchUpdates(requireContext())
    }

    override fun showCancelInfo(disrupted: Boolean) {
        // The disrupted flag chooses between the disruption and normal info layouts; the label's
        // localized text is then logged as the event value.
        MaterialAlertDialogBuilder(requireContext())
                .setView(
                        if (disrupted) {
                            R.layout.disruption_cancel_info_content
                        } else {
                            R.layout.cancel_info_content
                        }
                )
                .show()
        getString(R.string.tickets_cancel_info_label).let {
            analytics.logLegacyEvent("click link", it)
        }
    }

    override fun setPrices(
        voucherAmount: Double,
        repayAmount: Double,
        repayPoints: Int,
        journeyDetails: JourneyDetails?
    ) {
        // Prices appear only when there is money or points to repay. For example, a voucher of
        // 100.0 with repayAmount 0.0 and repayPoints 0 shows nothing.
        if (repayAmount > 0.0 || repayPoints > 0) {
            showPrices(voucherAmount, repayAmount, repayPoints, journeyDetails)
        }
    }

    override fun hideJourneyPrices() {
        // The !! throws if the price layout has no view with this id.
        priceLayout.findViewById<LinearLayout>(R.id.new_journey_layout)!!.isVisible = false
    }

    override fun onClickContinue(view: View) {
        // Logs an extra event when at least one traveller is left unselected, which means only
        // part of the order is being cancelled.
        if (adapterState.customerData.any { !it.selected }) {
            analytics.logLegacyEvent("cancel trip", "change number of travellers")
        }
        analytics.logLegacyEvent("cancel trip", "overview continue")
        presenter.onContinue()
    }

    private fun onClickPriceLayout() {
        presenter.onPriceLayoutClicked()
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        // Only clicks on info items are forwarded, and other item types are ignored.
        val itemForAdapterPosition = adapterState.getItem(holder.adapterPosition)
        if (itemForAdapterPosition is ModifyInfoItem) {
            presenter.onInfoButtonClicked()
        }
    }

    override fun showInfo(disrupted: Boolean) {
        MaterialAlertDialogBuilder(requireContext())
                .setView(
                        if (disrupted) {
                            R.layout.disruption_cancel_info_content
                        } else {
                            R.layout.cancel_info_content
                        }
                )
                .show()
        getString(R.string.tickets_rebook_info_label).let {
            analytics.logLegacyEvent("click link", it)
        }
    }

    override fun selectTravellersToContinue() {
        // Shows an error dialog built from the no-selection title and message strings.
        showError(
                getString(R.string.modify_ticket_no_selection_error_title),
                getString(R.string.modify_ticket_no_selection_error_message)
        )
    }

    override fun onStartConfirmCancelActivity(modifyData: BaseModifyOrderParameter) {
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(
                ConfirmOrderChangesActivity.createIntent(requireContext(), modifyData),
                1
        )
    }

    override fun logTravellerCount(numberOfTravellers: String) {
        TODO("not implemented")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An error result shows the parcelled PresentableError, which is null when data or the
        // extra is absent. A cancelled result hides the price and continue views and tells the
        // presenter. Other result codes are not handled here.
        if (requestCode == 1) {
            if (resultCode == RESULT_ERROR) {
                val presentableError = data?.getParcelableExtra<PresentableError>("se.sj.android.intent.extra.PRESENTABLE_ERROR")
                showError(presentableError)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                priceLayout.isVisible = false
                continueButton.isVisible = false
                presenter.onCancellationAborted()
            }
        }
    }

    companion object {
        fun newInstance(
                cartToken: String,
                serviceGroupId: String,
                disrupted: Boolean
        ) = CancelTicketFragment().apply {
            // The capacity of 3 matches the three entries written below, whose keys onAttach reads
            // back.
            arguments = Bundle(3).apply {
                putString("cart_token", cartToken)
                putString("service_group_id", serviceGroupId)
                putBoolean("is_disrupted", disrupted)
            }
        }
    }
}
