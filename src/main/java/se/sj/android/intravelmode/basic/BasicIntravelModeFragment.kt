// Stand-in: the basic in-travel mode, the journey cards of one order's journey on a screen of their own (BasicInTravelModeActivity), without the peek view.
package se.sj.android.intravelmode.basic

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.collect.ImmutableList
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.LoyaltyCardActivity
import se.sj.android.analytics.SJAnalytics
import se.sj.android.analytics.TravelState
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.connectionguide.to.journeys.ConnectionsJourneyListActivity
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListParameter
import se.sj.android.connectionguide.to.search.PersistableAddress
import se.sj.android.connectionguide.to.search.SearchAddressActivity
import se.sj.android.connectionguide.to.search.SearchAddressParameter
import se.sj.android.core.Navigator
import se.sj.android.databinding.FragmentInTravelModeBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.intravelmode.models.JourneyInfo
import se.sj.android.intravelmode.models.PeekInfo
import se.sj.android.intravelmode.models.SegmentActionCallback
import se.sj.android.intravelmode.mvp.DaggerInTravelModeComponent
import se.sj.android.intravelmode.mvp.InTravelModeComponent
import se.sj.android.intravelmode.mvp.InTravelModePresenter
import se.sj.android.intravelmode.mvp.InTravelModeView
import se.sj.android.intravelmode.ui.ItemsHandler
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.notifications.Notifications
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionActivity
import se.sj.android.purchase2.container.PurchaseActivity
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.repositories.SurveyRepository
import se.sj.android.ticket.modify.ModifyAction
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketActivity
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureActivity
import se.sj.android.ticket.modify.rebook.RebookTicketActivity
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils

/**
 * Basic in-travel screen for one order's journey: the presenter pushes journey data and requests
 * through the InTravelModeView methods, and the journey rows report user actions through the
 * SegmentActionCallback methods, most of which are forwarded to the presenter or open another
 * activity.
 */
class BasicIntravelModeFragment : BaseFragment(), InTravelModeView, SegmentActionCallback {
    /**
     * These four are set by the component's inject call in onAttach, so they can be used from
     * onCreate on.
     */
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var presenter: InTravelModePresenter
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var surveyRepository: SurveyRepository
    override lateinit var component: InTravelModeComponent
    private val binding: FragmentInTravelModeBinding by viewBinding(BasicIntravelModeFragmentBindingClosure2)
    /**
     * Exists only between onViewCreated and onDestroyView; presenter calls that reach setItems
     * outside that window are dropped by the safe call.
     */
    private var itemsHandler: ItemsHandler? = null
    /**
     * Each registered listener receives every address picked in SearchAddressActivity; the list is
     * kept for the life of this fragment instance.
     */
    private val addressSelectedListeners = mutableListOf<(PersistableAddress?) -> Unit>()

    /**
     * Looked up by tag each time rather than held in a field, so a dialog restored by the fragment
     * manager after recreation is still found.
     */
    private val progressFragment: ProgressDialogFragment?
        get() = parentFragmentManager.findFragmentByTag("progress") as? ProgressDialogFragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built with basicMode(true) and injected here, before onCreate, which already needs the
        // presenter.
        component = DaggerInTravelModeComponent.builder()
                .sjComponent(SJApplication.getSjComponent(context))
                .context(context)
                .basicMode(true)
                .build()
                .also { it.inject(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both ids are required: a fragment not made by newInstance has no such arguments and
        // fails here on the null assertion.
        presenter.setOrderInfo(requireArguments().getString(ARG_ORDER_ID)!!, requireArguments().getString(ARG_JOURNEY_ID)!!)
        // The presenter is bound with this lifecycle and the saved-state registry, under a fixed
        // key.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_in_travel_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is handed to ItemsHandler twice, alongside the navigator and the scroll
        // view.
        itemsHandler = ItemsHandler(navigator, this, binding.scrollView, this)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onInTravelModeClosed in onStop, so the presenter is told each time the
        // screen becomes visible and each time it stops being visible.
        presenter.onInTravelModeOpened()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStop() {
        super.onStop()
        presenter.onInTravelModeClosed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the handler lets the destroyed view go; later setItems calls become no-ops
        // until a new view is created.
        itemsHandler = null
    }

    override fun showJourney(journeyInfo: JourneyInfo) {
        // Times are shown only while the journey is neither finally arrived nor untrusted; either
        // condition hides the whole time row, while the rows below are still set.
        if (journeyInfo.travelState != TravelState.TRAVEL_STATE_ARRIVED_FINAL && !journeyInfo.isUntrusted) {
            binding.firstDepartureTime.text = PresentationUtils.formatTime(journeyInfo.firstActiveTime)
            // Accessibility services get a worded form of the same instant instead of the bare
            // clock text.
            binding.firstDepartureTime.contentDescription = AccessibilityUtils.formatDepartureTime(requireContext(), journeyInfo.firstActiveTime)
            binding.lastArrivalTime.text = PresentationUtils.formatTime(journeyInfo.lastActiveTime)
            binding.lastArrivalTime.contentDescription = AccessibilityUtils.formatArrivalTime(requireContext(), journeyInfo.lastActiveTime)
            binding.journeyTimes.visibility = View.VISIBLE
        } else {
            binding.journeyTimes.visibility = View.GONE
        }
        // Runs in both branches, so the rows follow the latest journey even when the times are
        // hidden.
        itemsHandler?.setItems(journeyInfo.items)
    }

    override fun clearJourney() {
        // An empty list empties the rows but leaves the time row as it was last set.
        itemsHandler?.setItems(ImmutableList.of())
    }

    override fun showProgress(message: Int) {
        // At most one progress dialog: while one is showing, a second call does nothing, so its
        // message is not replaced.
        if (progressFragment != null) return
        // Not cancelable, so it stays until hideProgress or onError dismisses it; the state-loss
        // variants let it show or go even after the state is saved.
        ProgressDialogFragment.Builder(requireContext())
                .setMessage(getString(message))
                .setCancelable(false)
                .build()
                .showAllowingStateLoss(parentFragmentManager, "progress")
    }

    override fun hideProgress() {
        progressFragment?.dismissAllowingStateLoss()
    }

    override fun hideInTravelMode() {
        // Finishes the hosting activity; nothing happens if the fragment is detached.
        activity?.finish()
    }

    override fun startLocalTrafficPurchaseActivity(parameter: PurchaseParameter) {
        requireContext().startActivity(LocalTrafficTicketTravellerSelectionActivity.createIntent(requireContext(), parameter))
    }

    override fun startPurchaseActivity(parameter: PurchaseJourneyParameter) {
        requireContext().startActivity(PurchaseActivity.createIntent(requireContext(), parameter))
    }

    /**
     * This screen has no peek view, so both peek calls do nothing.
     */
    override fun showPeekView(peekInfo: PeekInfo) {
    }

    override fun hidePeekView() {
    }

    override fun onError(throwable: Throwable) {
        // Hides the progress dialog first, so a failed request does not leave the non-cancelable
        // dialog over the error.
        hideProgress()
        showError(throwable)
    }

    override fun showDialog(@StringRes title: Int, @StringRes message: Int) {
        // Without a context, when the fragment is detached, the dialog is skipped.
        context?.let {
            MaterialAlertDialogBuilder(it)
                    .setMessage(it.getString(message))
                    .setTitle(it.getString(title))
                    .show()
        }
    }

    override fun onCancel(cartToken: String, id: String, disrupted: Boolean, flexibility: String?) {
        // The event is logged only when a flexibility is known, and that flexibility becomes the
        // event label.
        flexibility?.also { analytics.logLegacyEvent("cancel trip", "cancel ticket : Travel mode", it) }
        // Cancel, rebook and change departure all use REQUEST_MODIFY_TICKET.
        startActivityForResult(CancelTicketActivity.createIntent(requireContext(), cartToken, id, disrupted), REQUEST_MODIFY_TICKET)
    }

    override fun onRebook(cartToken: String, id: String, disrupted: Boolean, flexibility: String?) {
        flexibility?.also { analytics.logLegacyEvent("rebook trip", "rebook ticket : travel mode", it) }
        startActivityForResult(RebookTicketActivity.createIntent(requireContext(), cartToken, id, disrupted), REQUEST_MODIFY_TICKET)
    }

    override fun onChangeDeparture(journey: SimpleJourney, flexibility: String?) {
        flexibility?.also { analytics.logLegacyEvent("change departure trip", "change dpearture ticket : Travel mode", it) }
        ChangeDepartureActivity.checkChangeDeparture(requireContext(), this, journey, REQUEST_MODIFY_TICKET)
    }

    override fun logViewDisplayed(viewName: String) {
        // The activity is null when the fragment is detached; the cast keeps it nullable.
        analytics.viewDisplayed(viewName, activity as Activity?)
    }

    override fun toggleArrivalNotification(orderId: String, enabled: Boolean, arrivalStationName: String?, actualArrivalTime: Instant?) {
        // Without a station name or an arrival time nothing is scheduled or cancelled.
        arrivalStationName ?: return
        actualArrivalTime ?: return
        if (enabled) {
            // The notification fires 20 minutes before the actual arrival, so an arrival at 14:30
            // gives 14:10.
            addScheduledNotification(orderId, arrivalStationName, actualArrivalTime.minus(20, ChronoUnit.MINUTES))
        } else {
            val context = context ?: return
            // Clears the stored time for the order and cancels the alarm, whose intent is built
            // from the same station and order id as when it was scheduled.
            SJApplication.getSjComponent(context).getPreferences().setScheduledArrivalNotificationTime(orderId, null)
            Notifications.cancelNotification(
                    Notifications.createPendingArrivalNotificationIntentForJourney(context, arrivalStationName, orderId),
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)
        }
    }

    override fun addScheduledNotification(orderId: String, arrivalStation: String, arrivalTime: Instant) {
        val context = context ?: return
        // Stores the notification time in epoch milliseconds per order, then sets an alarm for
        // that instant.
        SJApplication.getSjComponent(context).getPreferences().setScheduledArrivalNotificationTime(orderId, arrivalTime.toEpochMilli())
        Notifications.scheduleNotification(
                Notifications.createPendingArrivalNotificationIntentForJourney(context, arrivalStation, orderId),
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?,
                arrivalTime)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an address search that ended with RESULT_OK reaches the listeners; a cancelled
        // search is ignored, and a missing extra is passed on as null.
        if (requestCode == REQUEST_SEARCH_ADDRESS && resultCode == Activity.RESULT_OK) {
            val address: PersistableAddress? = data?.getParcelableExtra("se.sj.android.intent.extra.SELECTED_ADDRESS")
            addressSelectedListeners.forEach { it.invoke(address) }
        }
    }

    override fun registerAddressSelectedListener(listener: (PersistableAddress?) -> Unit) {
        addressSelectedListeners.add(listener)
    }

    override fun searchAddress(journeyId: String) {
        startActivityForResult(SearchAddressActivity.createIntent(requireContext(), SearchAddressParameter(null, journeyId)),
                REQUEST_SEARCH_ADDRESS)
    }

    override fun changeDeparture(journey: SimpleJourney) {
        // Change departure here, and cancel and rebook on disruption below, all go through
        // presenter.modifyJourney, each with its own ModifyAction.
        presenter.modifyJourney(journey, ModifyAction.CHANGE_DEPARTURE)
    }

    override fun openFromStationConnectionPurchaseFlow(journey: SimpleJourney) {
        presenter.openFromStationConnectionPurchaseFlow(journey)
    }

    override fun openToStationConnectionPurchaseFlow(journey: SimpleJourney) {
        presenter.openToStationConnectionPurchaseFlow(journey)
    }

    override fun onArrivalNotificationToggled(orderId: String, enabled: Boolean) {
        presenter.toggleArrivalNotification(orderId, enabled)
    }

    override fun showAllConnections(connectionsJourneyListParameter: ConnectionsJourneyListParameter) {
        startActivity(ConnectionsJourneyListActivity.createIntent(requireContext(), connectionsJourneyListParameter))
    }

    override fun disruptionCancel(journey: SimpleJourney) {
        presenter.modifyJourney(journey, ModifyAction.CANCEL_DISRUPTION)
    }

    override fun disruptionRebook(journey: SimpleJourney) {
        presenter.modifyJourney(journey, ModifyAction.REBOOK_DISRUPTION)
    }

    override fun logEvent(action: String, label: String) {
        // Every event reported by the rows is logged with travelmode as its first field.
        analytics.logLegacyEvent("travelmode", action, label)
    }

    override fun showTrafficInfo(trainDetailsParameters: Navigator.TrainDetailParameters) {
        navigator.navigateToTrainDetails(requireActivity(), trainDetailsParameters)
    }

    override fun showLoyaltyCard(loyaltyCard: SJAPILoyaltyCard?) {
        startActivity(LoyaltyCardActivity.createIntent(requireContext()))
    }

    companion object {
        /**
         * Argument keys read in onCreate; both are set by newInstance.
         */
        private const val ARG_ORDER_ID = "se.sj.android.intent.extra.ORDER_ID"
        private const val ARG_JOURNEY_ID = "se.sj.android.intent.extra.JOURNEY_ID"
        /**
         * Distinct request codes let onActivityResult tell an address search from a ticket change.
         */
        private const val REQUEST_MODIFY_TICKET = 1
        private const val REQUEST_SEARCH_ADDRESS = 2

        /**
         * Creates the fragment with the order and journey ids that onCreate requires.
         */
        fun newInstance(orderId: String, journeyId: String): BasicIntravelModeFragment =
                BasicIntravelModeFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_ORDER_ID, orderId)
                        putString(ARG_JOURNEY_ID, journeyId)
                    }
                }
    }
}
