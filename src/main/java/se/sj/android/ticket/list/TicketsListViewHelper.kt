/*
 * Builds the adapter items for the ticket list from local-traffic tickets, collapsed multirides,
 * the base helper's items, an optional traffic-info-down banner and optional button rows. Each
 * property setter stores its new value and then calls updateAdapter, which rebuilds the list
 * through addItems. Multiride activations in progress are kept by ticket number between the start
 * and end callbacks and read each time the multiride items are built. The find methods search the
 * current multirides and journeys.
 */
package se.sj.android.ticket.list

import android.content.ClipboardManager

import androidx.collection.ArraySet

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional

import dagger.Lazy

import javax.inject.Inject

import se.sj.android.account.AccountManager
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.RemoteConfig
import se.sj.android.core.Navigator
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.preferences.Preferences
import se.sj.android.purchase2.informationbanner.InformationBanner
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.OperatorTravelInfoRepository
import se.sj.android.ticket.MultirideItem
import se.sj.android.ticket.mvp.TicketsPresenter
import se.sj.android.ticket.used.UsedTicketsButtonItem
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.Interval

@FragmentScope
class TicketsListViewHelper @Inject constructor(
    fragment: TicketsListFragment,
    presenter: TicketsPresenter<*>,
    preferences: Preferences,
    analytics: SJAnalytics,
    remoteConfig: RemoteConfig,
    clipboardManager: Lazy<ClipboardManager>,
    accountManager: AccountManager,
    navigator: Navigator,
    operatorTravelInfoRepository: OperatorTravelInfoRepository,
) : TicketsViewHelper<TicketsListFragment>(
    fragment,
    presenter,
    preferences,
    analytics,
    clipboardManager,
    remoteConfig,
    accountManager,
    navigator,
    operatorTravelInfoRepository,
) {
    /**
     * Null means no used-tickets button is added; only the hasUsedTickets setter assigns it.
     */
    private var usedTicketsButtonItem: UsedTicketsButtonItem? = null
    private var useRebookValueButtonItem: UseRebookValueButtonItem? = null
    override val preferences: Preferences = preferences
    /**
     * Ticket numbers whose activation has started and not yet ended; each MultirideItem gets its
     * flag from this set.
     */
    private val multirideActivations = ArraySet<String>()

    override var showItmButton = true

    var localTrafficTickets: List<SimpleJourney> = ImmutableList.of()
        set(localTrafficTickets) {
            // Stores the tickets as an ImmutableList, then rebuilds the adapter items.
            field = ImmutableList.copyOf(localTrafficTickets)
            updateAdapter()
        }

    var multirides: List<CollapsedMultiride> = ImmutableList.of()
        set(multirides) {
            field = ImmutableList.copyOf(multirides)
            updateAdapter()
        }

    var hasUsedTickets: Boolean
        get() = usedTicketsButtonItem?.hasUsedTickets ?: false
        set(value) {
            // Assigning false drops the item, so addButtons skips it and the getter falls back to
            // false; assigning true creates an item holding true.
            usedTicketsButtonItem = if (!value) null else UsedTicketsButtonItem(value)
            updateAdapter()
        }

    /**
     * Assigning false removes the button item, so no use-rebook-value button is added.
     */
    var hasPossibleRebookValue: Boolean
        get() = useRebookValueButtonItem?.active ?: false
        set(value) {
            useRebookValueButtonItem = if (!value) null else UseRebookValueButtonItem(value)
            updateAdapter()
        }

    var trafficInfoIsDownBanner: Optional<InformationBanner> = Optional.empty()
        set(value) {
            field = value
            updateAdapter()
            // Besides the rebuild, notifyDataSetChanged is called whenever an adapter exists.
            adapter?.notifyDataSetChanged()
        }

    fun findMultirideById(id: String): CollapsedMultiride? = multirides.find { it.id == id }

    fun findMultirideByTicketNumber(ticketNumber: String): Multiride? {
        // Looks inside every collapsed group and returns the first multiride with a matching
        // ticket number, or null.
        return multirides.asSequence()
            .flatMap { it.multirides.asSequence() }
            .find { it.ticketNumber == ticketNumber }
    }

    fun findJourneyByTicketNumber(ticketNumber: String): SimpleJourney? {
        // A journey matches when any of its services carries the ticket number; the result is null
        // if journeys is null or nothing matches.
        return journeys?.find { it.services.any { it.ticketNumber == ticketNumber } }
    }

    override fun addItems(items: ArrayList<DiffUtilItem>) {
        // Until data has been received nothing is added, not even the empty-state item.
        if (!hasReceivedData) return

        for (ticket in localTrafficTickets) {
            addLocalTrafficTicketItems(items, ticket)
        }

        val multirideItems = ArrayList<SortableItem<MultirideItem>>(multirides.size)

        for (multiride in multirides) {
            // Sorting uses the first validity period, so each multiride needs at least one;
            // first() throws on an empty list.
            multirideItems.add(SortableItem(
                multiride.validityPeriods.first(),
                MultirideItem.copyOf(
                    multiride,
                    multirideActivations.contains(multiride.applicable.ticketNumber),
                    preferences.isOverrideRenewDiscountEnabled()
                )
            ))
        }

        // Multirides are ordered by their first validity period
        multirideItems.sort()
        for (multirideItem in multirideItems) {
            items.add(multirideItem.item)
        }

        // The base helper's items follow the local-traffic and multiride items.
        super.addItems(items)

        // For example, with no multirides and no base content the list gets the empty-state item
        // and no banner; otherwise a present banner goes to index 0, above all tickets.
        if (!hasContent()) {
            items.add(TicketsEmptyStateItem())
        } else {
            trafficInfoIsDownBanner.value?.let {
                items.add(0, TrafficInfoIsDownBannerItem(it))
            }
        }

        // Buttons always come last, the used-tickets button before the rebook-value button.
        addButtons(items)
    }

    private fun addButtons(output: MutableList<DiffUtilItem>) {
        usedTicketsButtonItem?.let {
            output.add(it)
        }
        useRebookValueButtonItem?.let {
            output.add(it)
        }
    }

    override fun hasContent(): Boolean {
        // Multirides alone are enough to count as content.
        return super.hasContent() || !multirides.isEmpty()
    }

    fun onMultirideActivationStarted(ticketNumber: String) {
        // A repeated start for the same ticket number leaves the set unchanged.
        multirideActivations.add(ticketNumber)
        updateAdapter()
    }

    fun onMultirideActivationEnded(ticketNumber: String) {
        // Removing a ticket number that is not in the set changes nothing, but the items are still
        // rebuilt.
        multirideActivations.remove(ticketNumber)
        updateAdapter()
    }

    interface TicketListViewHelperParent : TicketsViewHelper.TicketsViewHelperParent
}
