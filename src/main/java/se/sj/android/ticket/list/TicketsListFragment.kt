/*
 * Shows the customer's tickets and passes events between the list and its presenter. Dependencies
 * are injected in onAttach, after which the view helper is registered for lifecycle events and the
 * presenter is bound with saved state. onViewCreated creates the adapter and hands it to the view
 * helper. Presenter callbacks mostly forward data to TicketsListViewHelper or switch the
 * swipe-refresh spinner, while clicks from the list go to the presenter or open other screens.
 * Adding a ticket comes back through onActivityResult, which reloads the list when the add
 * succeeded.
 */
package se.sj.android.ticket.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.util.Optional
import org.threeten.bp.LocalDateTime
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.AccountManager
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.RemoteConfig
import se.sj.android.api.TravelData
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.core.Navigator
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.ctm.commute.model.CTMModel
import se.sj.android.databinding.FragmentTicketsBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.UsableDiscount
import se.sj.android.intravelmode.basic.BasicInTravelModeActivity
import se.sj.android.purchase.discounts.PurchaseDiscountActivity
import se.sj.android.purchase.discounts.RenewDiscountParameter
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.informationbanner.InformationBanner
import se.sj.android.purchase2.informationbanner.InformationBannerDetailsActivity
import se.sj.android.purchase2.informationbanner.InformationBannerDetailsParameter
import se.sj.android.repositories.BarcodeRepository
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.ticket.MultirideItem
import se.sj.android.ticket.TicketsKey
import se.sj.android.ticket.add.AddTicketActivity
import se.sj.android.ticket.details.JourneyTicketsActivity
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketActivity
import se.sj.android.ticket.mvp.DiscountSecurityMissingException
import se.sj.android.ticket.mvp.TicketsListPresenter
import se.sj.android.ticket.mvp.TicketsListView
import se.sj.android.ticket.used.UsedTicketsActivity
import se.sj.android.transition.utils.TransitionHelper
import se.sj.android.ui.BaseFragment
import se.sj.android.shortcuts.SJShortcutManager

/**
 * The list of the customer's tickets: local traffic tickets, travel passes (multirides) and
 * journeys, pulled down to reload, with buttons for used tickets and for adding a ticket.
 */
class TicketsListFragment : BaseFragment(), TicketsListView, TicketsListViewHelper.TicketListViewHelperParent,
    TicketListClickListener {

    /**
     * All injected fields are filled in onAttach and must not be read before it.
     */
    @Inject lateinit var ticketsViewHelper: TicketsListViewHelper
    @Inject lateinit var shortcutManager: SJShortcutManager
    @Inject lateinit var presenter: TicketsListPresenter
    @Inject lateinit var barcodeRepository: BarcodeRepository
    @Inject lateinit var travelData: TravelData
    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var transitionHelper: TransitionHelper

    private val binding: FragmentTicketsBinding by viewBinding(TicketsListFragmentBindingClosure2)

    /**
     * Null whenever there is no view; the commute callbacks use safe calls, so updates that arrive
     * then are dropped.
     */
    private var adapter: TicketsListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the two calls below, which use the injected helper and
        // presenter; requireContext works because super.onAttach has already run.
        DaggerTicketsListComponent.builder()
            .context(context)
            .fragment(this)
            .sjComponent(SJApplication.getSjComponent(requireContext()))
            .build()
            .inject(this)

        registerLifecycleListener(ticketsViewHelper)
        // The presenter's state is saved and restored under this key; changing the string loses
        // state saved under the old key.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tickets, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonInitToolbar(binding.toolbar, binding.appbar)

        val recyclerView = binding.recyclerView
        adapter = TicketsListAdapter(recyclerView.context, this)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // The helper writes list changes into this adapter; onDestroyView clears the reference
        // again.
        ticketsViewHelper.adapter = adapter

        // Pulling down asks the presenter to reload; onTicketsLoadCompleted or onTicketsLoadFailed
        // turns the spinner off again.
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        binding.addTicketButton.setOnClickListener { onMissingTicketsClicked() }
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop, so the helper is active only while the fragment is
        // started.
        ticketsViewHelper.start()
    }

    override fun onStop() {
        super.onStop()
        ticketsViewHelper.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both the helper's reference and the fragment's are dropped, so neither keeps the
        // destroyed view's adapter.
        ticketsViewHelper.adapter = null
        adapter = null
    }

    // region TicketsListView
    override fun onUpdatesStarted() {
        // Pairs with onUpdatesEnded, which unblocks the helper again.
        ticketsViewHelper.blockUpdates()
    }

    override fun onUpdatesEnded() {
        ticketsViewHelper.unblockUpdates()
    }

    override fun onJourneysUpdated(journeys: List<SimpleJourney>, nextJourneyId: String?) {
        // nextJourneyId is set before journeys, so it is already in place when the new list is
        // assigned.
        ticketsViewHelper.nextJourneyId = nextJourneyId
        ticketsViewHelper.journeys = journeys
    }

    override fun onLocalTrafficTicketsUpdated(localTrafficTickets: List<SimpleJourney>) {
        ticketsViewHelper.localTrafficTickets = localTrafficTickets
    }

    override fun onMultiridesUpdated(multirides: List<CollapsedMultiride>) {
        ticketsViewHelper.multirides = multirides
    }

    override fun hasUsedTicketsUpdated(hasUsedTickets: Boolean) {
        ticketsViewHelper.hasUsedTickets = hasUsedTickets
    }

    override fun hasPossibleRebookValueUpdated(hasPossibleRebookValue: Boolean) {
        ticketsViewHelper.hasPossibleRebookValue = hasPossibleRebookValue
    }

    override fun onTrafficInfoStatusChanged(banner: Optional<InformationBanner>) {
        ticketsViewHelper.trafficInfoIsDownBanner = banner
    }

    override fun onCommuteSettingsUpdate(activeCommuteData: CTMDataWrapper?) {
        adapter?.setActiveCommute(activeCommuteData)
    }

    override fun onSupportedCommuterTravelModeUpdate(serviceIds: Set<String>) {
        adapter?.setSupportedCommuterTravelMode(serviceIds)
    }

    override fun onMovingoActivationStarted(ticketNumber: String) {
        ticketsViewHelper.onMultirideActivationStarted(ticketNumber)
    }

    override fun onMovingoActivationEnded(ticketNumber: String) {
        ticketsViewHelper.onMultirideActivationEnded(ticketNumber)
    }

    /**
     * The throwable, unlock time and request code are not used; the user sees only the
     * locked-to-another-device message.
     */
    override fun onMovingoActivationLocked(throwable: Throwable, unlockDateTime: LocalDateTime?, requestCode: Int) {
        showError(message = R.string.movingo_travelPassIsLockedToAnotherDeviceErrorMessage)
    }

    override fun onMovingoActivationInUse(throwable: Throwable, ticketNumber: String, requestCode: Int) {
        // Shows the same message as the locked case, but OK retries activation with the flag set
        // to true and the same request code; Cancel only closes.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.movingo_travelPassIsLockedToAnotherDeviceErrorMessage)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.activate(ticketNumber, true, requestCode) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onMovingoActivationFailed(throwable: Throwable, ticketNumber: String, requestCode: Int) {
        showError(throwable)
    }

    override fun onBarcodeDownloadStarted() {
        // Barcode downloads reuse the pull-to-refresh spinner as their progress display.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onBarcodeDownloadComplete() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onShowMultirideFailed(throwable: Throwable) {
        showError(throwable)
    }

    override fun showMultirideTicket(collapsedMultiride: CollapsedMultiride) {
        // Only the applicable ticket number of the collapsed multiride is passed on.
        navigator.navigateToFagusValidateTravelPass(requireContext(), collapsedMultiride.applicable.ticketNumber)
    }

    override fun onOpenPurchaseFlow(parameter: PurchaseJourneyParameter) {
        // Only the origin and destination station ids of the parameter are forwarded.
        navigator.navigateToFagusPurchase(
            requireActivity(),
            originId = parameter.fromStationId,
            destinationId = parameter.toStationId,
        )
    }

    override fun onDiscountSecurityRequired(discount: UsableDiscount) {
        // The discount is not used; the error is built from a new
        // DiscountSecurityMissingException.
        showError(DiscountSecurityMissingException())
    }

    override fun onPendingTicketsKeyLoaded(ticketsKey: TicketsKey) {
        startActivity(JourneyTicketsActivity.createIntent(requireContext(), ticketsKey))
    }

    override fun onPendingTrainTimetableKeyLoaded(trainTimetableKey: TrainTimetableKey) {
        navigator.navigateToTrainDetails(
            requireActivity(),
            Navigator.TrainDetailParameters(trainTimetableKey.trainNumber, trainTimetableKey.date),
        )
    }

    /**
     * A no-op here, as are onRebook, onChangeDeparture, showInTravelMode, showProgress,
     * hideProgress and onShowMultirideDepartures.
     */
    override fun onOpenItmForMultiride(parameter: CTMModel.Parameter) = Unit
    // endregion

    // region TicketsView
    override fun onRebook(cartToken: String, id: String, disrupted: Boolean) = Unit

    override fun onCancel(cartToken: String, id: String, disrupted: Boolean) {
        startActivity(CancelTicketActivity.createIntent(requireContext(), cartToken, id, disrupted))
    }

    override fun onChangeDeparture(journey: SimpleJourney) = Unit

    override fun showDialog(titleRes: Int, messageRes: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .show()
    }

    override fun onError(throwable: Throwable) {
        showError(throwable)
    }

    override fun showInTravelMode(travelMode: Int) = Unit

    override fun showBasicIntravelMode(orderId: String?, journeyId: String?) {
        // Either id may be null and is put into the intent as is.
        startActivity(Intent(requireContext(), BasicInTravelModeActivity::class.java)
            .putExtra("se.sj.android.intent.extra.ORDER_ID", orderId)
            .putExtra("se.sj.android.intent.extra.JOURNEY_ID", journeyId))
    }

    override fun showProgress(message: Int) = Unit

    override fun hideProgress() = Unit

    override fun onTicketsLoadStarted() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onTicketsLoadCompleted() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onTicketsLoadFailed(error: Throwable) {
        // Stops the spinner before showing the error, so a failed load does not leave it running.
        binding.swipeRefreshLayout.isRefreshing = false
        showError(error)
    }
    // endregion

    // region TicketListClickListener
    override fun showMultirideBarcode(ticketId: String) {
        presenter.showMultiride(ticketId)
    }

    override fun activateTicket(ticketNumber: String) {
        // activateTicket and reactivateTicket differ only in the boolean flag; both use
        // REQUEST_ACTIVATE.
        presenter.activate(ticketNumber, false, REQUEST_ACTIVATE)
    }

    override fun reactivateTicket(ticketNumber: String) {
        presenter.activate(ticketNumber, true, REQUEST_ACTIVATE)
    }

    override fun onMissingTicketsClicked() {
        // Started for a result so that onActivityResult can reload the list after a ticket has
        // been added.
        startActivityForResult(AddTicketActivity.createIntent(requireContext()), REQUEST_ADD_TICKET)
    }

    override fun onUsedTicketsClicked() {
        startActivity(UsedTicketsActivity.createIntent(requireContext()))
    }

    override fun onTrafficInfoIsDownBannerClicked(banner: InformationBanner) {
        // Uses the banner's message when it has no details, so the details screen always gets some
        // text.
        startActivity(InformationBannerDetailsActivity.createIntent(requireContext(), InformationBannerDetailsParameter(banner.details ?: banner.message, "tickets - banner details - TrafficInfoIsDown")))
    }

    override fun showMultirideOverflow(sourceView: View, multirideItem: MultirideItem) {
        ticketsViewHelper.showMultirideOverflow(sourceView, multirideItem)
    }

    override fun onShowMultirideDepartures(ticketId: String) = Unit

    override fun onShowMultirideInTravelMode(item: MultirideItem) {
        presenter.onShowMultirideInTravelMode(item)
    }

    override fun onActiveCommuteClicked(item: MultirideItem) {
        presenter.onActiveCommuteClicked(item)
    }

    override fun onRenewMultiride(ticketNumber: String) {
        // If no multiride in the helper matches the number, nothing opens.
        val multiride = ticketsViewHelper.findMultirideByTicketNumber(ticketNumber) ?: return
        startActivity(PurchaseDiscountActivity.createIntent(requireContext(), RenewDiscountParameter(requireContext(), multiride)))
    }

    override fun onUseRebookValueClicked() {
        navigator.navigateToFagusPurchase(requireActivity())
    }

    override fun onShowMovingoAllRoutesBookingDisabledMessage() {
        // Reuses showDialog with a fixed title and message.
        showDialog(R.string.general_movingoAllRoutes_label, R.string.movingo_travelPassMoveNotAllowedByFlagErrorMessage)
    }

    override fun showCancelMultiride(ticketNumber: String) {
        // Despite its name, this removes the multiride through the presenter at once, with no
        // confirmation dialog here.
        presenter.removeMultiride(ticketNumber)
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful add triggers a reload; cancelled results and other request codes are
        // ignored here.
        if (requestCode == REQUEST_ADD_TICKET && resultCode == Activity.RESULT_OK) presenter.refresh()
    }

    companion object {
        /**
         * The two request codes must stay different so that an add-ticket result can be told apart
         * from activation requests.
         */
        private const val REQUEST_ADD_TICKET = 1
        private const val REQUEST_ACTIVATE = 2

        /**
         * A plain constructor call; the fragment takes no arguments.
         */
        fun newInstance() = TicketsListFragment()
    }
}
