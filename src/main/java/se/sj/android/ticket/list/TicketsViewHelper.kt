/*
 * Builds the item list for a tickets screen from a list of journeys and handles the actions the
 * user can take on those tickets. Setting the adapter, the journeys or the operator travel info
 * calls updateAdapter, which rebuilds all items through addItems and passes them to the adapter on
 * the main thread, unless blockUpdates has raised the block counter. start subscribes to a
 * once-a-minute tick and to operator travel info texts, and both refresh the list; stop clears
 * those subscriptions. Ticket and multiride menus are popup menus whose entries call the
 * presenter, analytics, dialogs, the calendar or the hosting fragment.
 */
package se.sj.android.ticket.list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.concurrent.isOnMainThread
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.observeTimeUnit
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.time.ZonedDateTime
import se.sj.android.R
import se.sj.android.account.AccountManager
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.RemoteConfig
import se.sj.android.core.Navigator
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.asSimpleName
import se.sj.android.preferences.Preferences
import se.sj.android.purchase2.informationbanner.InformationBannerDetailsActivity
import se.sj.android.purchase2.informationbanner.InformationBannerDetailsParameter
import se.sj.android.repositories.OperatorTravelInfoItm
import se.sj.android.repositories.OperatorTravelInfoRepository
import se.sj.android.ticket.ItmButtonItem
import se.sj.android.ticket.LocalTrafficTicketItem
import se.sj.android.ticket.MultirideItem
import se.sj.android.ticket.MultirideOverflowAction
import se.sj.android.ticket.TicketsAdapter
import se.sj.android.ticket.details.JourneyTicketsActivity
import se.sj.android.ticket.mvp.TicketsPresenter
import se.sj.android.ticket.pdf.PdfTicketFragment
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.FragmentLifecycleListener
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.IntentUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.showCenteredToast

/**
 * F must be a BaseFragment that also implements TicketsViewHelperParent, so multiride cancellation
 * can be passed back to it. As a FragmentLifecycleListener.Adapter, this class receives the
 * fragment's onCreate. showTrainNumbersAsButton is copied into every TicketSegment built here.
 */
abstract class TicketsViewHelper<F> protected constructor(
    internal val fragment: F,
    internal val presenter: TicketsPresenter<*>,
    protected open val preferences: Preferences,
    internal val analytics: SJAnalytics,
    private val clipboardManager: Lazy<ClipboardManager>,
    private val remoteConfig: RemoteConfig,
    private val accountManager: AccountManager,
    private val navigator: Navigator,
    private val operatorTravelInfoRepository: OperatorTravelInfoRepository,
    private val showTrainNumbersAsButton: Boolean = true,
) : FragmentLifecycleListener.Adapter()
    where F : BaseFragment, F : TicketsViewHelper.TicketsViewHelperParent {

    /**
     * Assigning an adapter pushes the current items to it at once and then attaches the click
     * listeners. Assigning null only stores null, so later updateAdapter calls return early.
     */
    open var adapter: TicketsAdapter? = null
        set(value) {
            field = value
            updateAdapter()

            value?.let {
                setupClickListeners(it)
            }
        }

    /**
     * Nesting depth of blockUpdates calls. updateAdapter rebuilds the list only while this is
     * exactly zero.
     */
    private var blockUpdateCount: Int = 0
    /**
     * Stays false until the first unblockUpdates call that brings the counter to zero. That first
     * refresh is therefore unanimated, and every later one is animated.
     */
    protected var hasReceivedData = false

    /**
     * Replacing the journeys rebuilds every adapter item. Null is treated like an empty list.
     */
    var journeys: List<SimpleJourney>? = null
        set(value) {
            field = value
            updateAdapter()
        }

    /**
     * Compared with each journey id in addJourneyItems to flag the next journey. Setting it does
     * not refresh the list, so the new value shows only on the next update.
     */
    var nextJourneyId: String? = null

    var operatorTravelInfo: OperatorTravelInfoItm? = null
        set(value) {
            field = value
            updateAdapter()
        }

    /**
     * Only when a subclass returns true here do journeys with shouldHaveInTravelMode get an
     * in-travel-mode button item.
     */
    open val showItmButton: Boolean = false

    private val disposables = CompositeDisposable()

    /**
     * When false, neither the ResPlus banner nor the other-operator banner is shown on any ticket.
     */
    open val showResplusAndOtherOperatorInfo: Boolean = true

    /**
     * checkNotNull throws IllegalStateException if this is read while the fragment is detached
     * from its context.
     */
    protected val context: Context
        get() = checkNotNull(fragment.context)

    /**
     * The PDF fragment is added only on a fresh create, because after a restore the fragment
     * manager recreates it under the same tag. commitNow makes it available to showPdfTicket
     * straight away.
     */
    override fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {
        super.onCreate(fragment, savedInstanceState)
        if (savedInstanceState == null) {
            fragment.childFragmentManager.beginTransaction()
                .add(PdfTicketFragment(), TAG_PDF_TICKETS)
                .commitNow()
        }
    }

    protected open fun setupClickListeners(adapter: TicketsAdapter) {
        adapter.setTicketClickListener(
            object : TicketsAdapter.TicketClickListener {
                override fun onSegmentClicked(segmentItem: TicketSegment) {
                    preferences.setHasClickedOnTicketSegment(true)
                    // The request code 16 comes back with the activity result to this fragment.
                    fragment.startActivityForResult(
                        JourneyTicketsActivity.createIntent(context, segmentItem.ticketsKey),
                        16
                    )
                }

                override fun onItmButtonClicked(buttonItem: ItmButtonItem) {
                    analytics.logLegacyEvent("ticket overview", "show travel mode")
                    presenter.showIntravelMode(
                        buttonItem.orderId,
                        buttonItem.journeyId,
                        buttonItem.isNextJourney
                    )
                }

                override fun onTrainClicked(segmentItem: TicketSegment) {
                    with(navigator) {
                        // requireNotNull throws IllegalArgumentException when the segment has no
                        // timetable key.
                        val trainTimetableKey = requireNotNull(segmentItem.trainTimetableKey)
                        navigateToTrainDetails(
                            fragment.requireActivity(),
                            Navigator.TrainDetailParameters(
                                trainNumber = trainTimetableKey.trainNumber,
                                date = trainTimetableKey.date,
                                trainDescription = segmentItem.product,
                                isBus = segmentItem.isBus,
                            )
                        )
                    }
                }

                override fun onMenuClicked(holder: TicketViewHolder, item: TicketItem) {
                    onMenuButtonClicked(holder, item)
                }

                override fun onOtherOperatorInfoClicked(details: String) {
                    fragment.startActivity(
                        InformationBannerDetailsActivity.createIntent(
                            context,
                            InformationBannerDetailsParameter(
                                details,
                                "tickets - banner details - OtherOperatorInfo"
                            )
                        ),
                        null
                    )
                }

                override fun onResplusInfoClicked(details: String) {
                    fragment.startActivity(
                        InformationBannerDetailsActivity.createIntent(
                            context,
                            InformationBannerDetailsParameter(
                                details,
                                "tickets - banner details - ResPlusInfo"
                            )
                        ),
                        null
                    )
                }
            }
        )
        // The disruption view and the show-ticket button get their own per-view listeners from the
        // adapter, separate from the ticket click listener above.
        adapter.setClickListener(
            R.id.disruption,
            TicketsViewHelperSetupClickListenersInlinedSetClickListenerClosure(adapter, this)
        )

        adapter.setClickListener(
            R.id.show_ticket_button,
            TicketsViewHelperSetupClickListenersInlinedSetClickListenerClosure2(adapter, this)
        )
    }

    /**
     * Anchors the ticket menu to the menu button in the clicked ticket's header. Subclasses can
     * override this to show a different menu.
     */
    protected open fun onMenuButtonClicked(holder: TicketViewHolder, item: TicketItem) {
        val menuButton = holder.binding.ticketHeader.menuButton
        showMenuForSelectedTicket(menuButton, item.journeyOverview)
    }

    @JvmOverloads
    fun updateAdapter(animated: Boolean = true) {
        val adapter = adapter ?: return

        if (blockUpdateCount == 0) {
            if (isOnMainThread()) {
                when (animated) {
                    true -> adapter.setItems(createAdapterItems())
                    false -> adapter.setItems(createAdapterItems(), null)
                }
            } else {
                ThreadUtils.implementation.postDelayedOnMainThread(
                    TicketsViewHelperUpdateAdapterInlinedRunOnMainClosure(animated, adapter, this),
                    0L
                )
            }
        }
    }

    /**
     * Builds a new list on every call, so the adapter never shares a list with an earlier update.
     */
    internal fun createAdapterItems(): ArrayList<DiffUtilItem> =
        ArrayList<DiffUtilItem>().also(::addItems)

    /**
     * Keeps the journey order. Local traffic tickets get a single simple item, and every other
     * journey gets a full ticket item.
     */
    protected open fun addItems(items: ArrayList<DiffUtilItem>) {
        journeys?.forEach { journey ->
            if (journey.isLocalTrafficTicket()) {
                addLocalTrafficTicketItems(items, journey)
            } else {
                addJourneyItems(items, journey)
            }
        }
    }

    /**
     * The customer name is null when nobody is logged in.
     */
    fun addLocalTrafficTicketItems(output: MutableList<DiffUtilItem>, journey: SimpleJourney) {
        output.add(
            LocalTrafficTicketItem(
                journey,
                accountManager.loggedInCustomer?.customer()?.name?.asSimpleName()
            )
        )
    }

    private fun addJourneyItems(output: MutableList<DiffUtilItem>, journey: SimpleJourney) {
        val isNextJourney = journey.id == nextJourneyId
        val ticketJourneyOverview = TicketJourneyOverview(
            journey,
            accountManager.loggedInCustomer?.customer()?.name?.asSimpleName(),
            isNextJourney,
            operatorTravelInfo
        )
        val ticketItem = TicketItem(ticketJourneyOverview).apply {

            // The ResPlus banner and the other-operator banner are mutually exclusive.
            // Other-operator info appears only for journeys not covered by ResPlus whose single
            // producer is not SJ.
            showResPlusInfo = showResplusAndOtherOperatorInfo && journey.isCoveredByResPlus

            showOtherOperatorInfo =
                showResplusAndOtherOperatorInfo && !journey.isCoveredByResPlus && journey.isOneProducerNotSJ
        }

        val ticketSegments = mutableListOf<TicketSegment>()
        // One canceled segment is enough to attach a customer service item to the whole ticket.
        var hasCanceledSegment = false

        for (segment in journey.segments) {

            if (segment.isCanceled) {
                hasCanceledSegment = true
            }

            // A segment counts as past once the journey's actual arrival is earlier than now plus
            // 15 minutes. For example, at 10:00 an arrival at 10:10 is before 10:15, so every
            // segment of that journey is already marked past. The per-minute tick from start keeps
            // this flag current.
            ticketSegments.add(
                TicketSegment(
                    segment = segment,
                    journeyIsPast = journey.arrival.time.actual.isBefore(
                        ZonedDateTime.now().plusMinutes(
                            15
                        )
                    ),
                    showTrainNumberAsButton = showTrainNumbersAsButton,
                    ticketTexts = journey.ticketTexts,
                )
            )
        }

        ticketItem.apply {
            segments = ticketSegments
            if (hasCanceledSegment) {
                customerServiceItem = CustomerServiceItem(journey)
            }
            // The button item records whether this is the next journey, so the click handler can
            // pass that flag to the presenter.
            if (showItmButton && journey.shouldHaveInTravelMode) {
                itmButtonItem = ItmButtonItem(isNextJourney, journey.orderId, journey.id)
            }
        }

        output.add(ticketItem)
    }

    /**
     * Relies on the fragment added in onCreate under TAG_PDF_TICKETS. The cast fails if no
     * fragment is registered under that tag.
     */
    internal fun showPdfTicket(orderId: String) {
        val pdfTicketFragment = fragment.childFragmentManager.findFragmentByTag(TAG_PDF_TICKETS)
        (pdfTicketFragment as PdfTicketFragment).showPdfsFor(orderId)
    }

    open fun showMenuForSelectedTicket(
        sourceView: View,
        journeyOverview: TicketJourneyOverview
    ) {
        // Matches on both order id and journey id. If the journey is no longer in the current
        // list, for example after a refresh, no menu is shown.
        val selectedJourney = journeys?.firstOrNull {
            it.orderId == journeyOverview.orderId &&
                    it.id == journeyOverview.journeyId
        } ?: return

        val menu = PopupMenu(sourceView.context, sourceView)
        val menuItems = menu.menu

        // Entries appear in the order they are added: order id, PDF, calendar, change, rebook,
        // cancel, disruption rebook, disruption cancel, remove.
        menuItems.add(R.string.tickets_orderId_menu_label)
            .setOnMenuItemClickListener {
                showOrderId(selectedJourney.orderId)
                true
            }

        if (selectedJourney.hasPdfTicket) {
            menuItems.add(R.string.general_showPdfTicket_action)
                .setOnMenuItemClickListener {
                    showPdfTicket(selectedJourney.orderId)
                    true
                }
        }

        menuItems.add(R.string.general_addToCalendar_action)
            .setOnMenuItemClickListener {
                addToCalendar(selectedJourney)
                true
            }

        // Service name of the first ticket in the first segment produced by SJ
        val serviceName = selectedJourney.segments.firstOrNull { it.isProducedBySj }
            ?.tickets
            ?.first()
            ?.service
            ?.name.orEmpty()

        // The change-departure entry is offered both when a change is possible now and when it
        // will be possible soon.
        if (selectedJourney.canChangeDeparture || selectedJourney.canChangeDepartureSoon) {
            menuItems.add(context.getString((R.string.tickets_changeDeparture_action)))
                .setOnMenuItemClickListener(
                    TicketsViewHelperShowMenuForSelectedTicketInlinedAddClosure4(
                        selectedJourney,
                        this,
                        serviceName
                    )
                )
        }

        // Routine rebooking and cancellation get the SJ service name found above, which is empty
        // when no segment is produced by SJ.
        if (selectedJourney.canRebook) {
            menuItems.add(R.string.tickets_rebookTicket_action)
                .setOnMenuItemClickListener(
                    TicketsViewHelperShowMenuForSelectedTicketInlinedAddClosure5(
                        selectedJourney,
                        this,
                        serviceName
                    )
                )
        }

        if (selectedJourney.canCancel) {
            menuItems.add(R.string.tickets_cancelTicket_action)
                .setOnMenuItemClickListener(
                    TicketsViewHelperShowMenuForSelectedTicketInlinedAddClosure6(
                        selectedJourney,
                        this,
                        serviceName
                    )
                )
        }

        // This entry uses the same label as the regular rebook entry, so both can appear together
        // when both flags are set. It logs the journey's locations before asking the presenter to
        // rebook.
        if (selectedJourney.hasRebookDisruption) {
            menuItems.add(R.string.tickets_rebookTicket_action)
                .setOnMenuItemClickListener {
                    analytics.logLegacyEvent(
                        "Disruption Rebook ticket : Tickets",
                        PresentationUtils.formatJourneyLocations(selectedJourney)
                    )

                    presenter.rebookJourney(
                        selectedJourney,
                        selectedJourney.hasRebookDisruption
                    )

                    true
                }
        }

        // This works like the disruption rebook entry above, but for cancellation.
        if (selectedJourney.hasCancellationDisruption) {
            menuItems.add(R.string.tickets_cancelTicket_action)
                .setOnMenuItemClickListener {
                    analytics.logLegacyEvent(
                        "Disruption Cancellation ticket : Tickets",
                        PresentationUtils.formatJourneyLocations(selectedJourney)
                    )
                    presenter.cancelJourney(
                        selectedJourney,
                        selectedJourney.hasCancellationDisruption
                    )

                    true
                }
        }

        // Removal is offered only when a subclass enables shouldShowRemove and the journey allows
        // removal.
        if (shouldShowRemove && selectedJourney.canRemove) {
            menuItems.add(R.string.tickets_removeTicket_action)
                .setOnMenuItemClickListener {
                    presenter.removeJourney(selectedJourney)
                    true
                }
        }

        menu.show()
    }

    /**
     * The minute tick refreshes the list so that time-based flags such as journeyIsPast move on.
     * ITM texts arrive on the main thread and go through the operatorTravelInfo setter, which
     * refreshes the list. Calling start again without stop adds duplicate subscriptions.
     */
    fun start() {
        disposables.add(
            observeTimeUnit(TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                .subscribe(
                    { updateAdapter() },
                    TicketsViewHelperStartClosure2
                )
        )
        disposables.add(
            operatorTravelInfoRepository.itmTexts
                .observeOn(EnsureMainThreadScheduler)
                .subscribe(
                    { operatorTravelInfo = it.value },
                    TicketsViewHelperStartClosure4
                )
        )
    }

    /**
     * clear disposes the current subscriptions but leaves the CompositeDisposable usable, so start
     * can be called again after stop.
     */
    fun stop() {
        disposables.clear()
    }

    /**
     * The event uses scheduled times, not actual ones, and the departure station as its location.
     * The description has one line per segment that passes the filter, with carriage and seat
     * placements.
     */
    internal fun addToCalendar(journey: SimpleJourney) {
        val departure = journey.departure.time.scheduled
        val arrival = journey.arrival.time.scheduled

        val title = context.getString(
            R.string.tickets_calendarEventTitle_label,
            PresentationUtils.formatJourneyLocations(
                journey.departure.location.name,
                journey.arrival.location.name
            )
        )

        val description = journey.segments
            .asSequence()
            .filter(TicketsViewHelperAddToCalendarDescriptionClosure)
            .joinToString(separator = "\n") { segment ->
                context.getString(
                    R.string.tickets_calendarPlacement_label,
                    PresentationUtils.formatJourneyLocations(segment),
                    PresentationUtils.formatPlacementCarts(context, segment.placements),
                    PresentationUtils.formatPlacementSeats(context, segment.placements)
                )
            }

        IntentUtils.addToCalendar(
            context,
            journey.departure.location.name,
            title,
            description,
            departure.toInstant(),
            arrival.toInstant()
        )
    }

    /**
     * Null journeys count as no content, the same as an empty list.
     */
    open fun hasContent(): Boolean {
        return journeys?.isNotEmpty() ?: false
    }

    /**
     * Each call must be matched by one unblockUpdates call before the list refreshes again.
     */
    fun blockUpdates() {
        blockUpdateCount++
    }

    /**
     * Only the call that brings the counter back to zero triggers a refresh, so nested blocks
     * produce a single update.
     */
    fun unblockUpdates() {
        blockUpdateCount--
        if (blockUpdateCount == 0) {
            val animate = hasReceivedData
            hasReceivedData = true
            updateAdapter(animate)
        }
    }

    /**
     * require throws IllegalArgumentException when the item has no overflow actions. Menu entries
     * follow the order of item.overflowActions.
     */
    fun showMultirideOverflow(sourceView: View, item: MultirideItem) {
        require(item.hasOverflowActions)

        val menu = PopupMenu(sourceView.context, sourceView)
        for (action in item.overflowActions) {
            when (action) {
                MultirideOverflowAction.ABOUT_MOVINGO ->
                    menu.menu.add(
                        R.string.general_readMoreAboutMovingo_action
                    )
                        .setOnMenuItemClickListener {
                            // The themed wrapper gives the custom tab launch the web view theme,
                            // while the URI string still comes from the plain context.
                            val ctx: Context = ContextThemeWrapper(
                                context,
                                R.style.Theme_SJ2_Webview
                            )
                            launchCustomTabsIntent(
                                ctx,
                                context.getString(R.string.uri_movingo)
                            )
                            true
                        }
                MultirideOverflowAction.TICKET_NUMBER ->
                    menu.menu.add(
                        R.string.tickets_orderId_menu_label
                    )
                        .setOnMenuItemClickListener {
                            showOrderId(item.orderId)
                            true
                        }
                // The rebuy action reuses the cancel label and hands the ticket number to the
                // hosting fragment instead of the presenter.
                MultirideOverflowAction.REBUY ->
                    menu.menu.add(
                        R.string.tickets_cancelTicket_action
                    )
                        .setOnMenuItemClickListener {
                            fragment.showCancelMultiride(item.ticketNumber)
                            true
                        }
                MultirideOverflowAction.REMOVE ->
                    menu.menu.add(
                        R.string.tickets_removeTicket_action
                    )
                        .setOnMenuItemClickListener {
                            presenter.removeMultiride(item.ticketNumber)
                            true
                        }
            }
        }
        menu.show()
    }

    /**
     * The clipboard manager is fetched lazily, only when the user taps copy. The order id is
     * copied as plain text under the order id label.
     */
    internal fun showOrderId(orderId: String) {
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.tickets_orderId_menu_label))
            .setMessage(orderId)
            .setNegativeButton(R.string.general_close_action, null)
            .setPositiveButton(R.string.general_copy_action) { _, _ ->
                clipboardManager.get().setPrimaryClip(
                    ClipData.newPlainText(
                        context.getString(R.string.general_orderId_label),
                        orderId
                    )
                )
                context.showCenteredToast(
                    R.string.general_textCopied_label,
                    Toast.LENGTH_SHORT
                )
            }.show()
    }

    /**
     * Defaults to false, which hides the remove entry in showMenuForSelectedTicket unless a
     * subclass overrides it.
     */
    protected open val shouldShowRemove: Boolean
        get() = false

    companion object {
        /**
         * Tag that onCreate uses to add the PDF fragment and that showPdfTicket uses to look it up
         * again.
         */
        const val TAG_PDF_TICKETS = "pdf_tickets"
    }

    /**
     * Must be implemented by the hosting fragment, which receives the rebuy action from the
     * multiride menu.
     */
    interface TicketsViewHelperParent {
        fun showCancelMultiride(ticketNumber: String)
    }
}
