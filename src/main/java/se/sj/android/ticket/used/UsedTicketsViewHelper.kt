/*
 * Adapts the shared ticket list helper to used tickets. It builds a popup menu for each journey
 * whose entries depend on that journey's flags, and sends menu clicks to the presenter, the PDF
 * child fragment or analytics. It also keeps a separate list of multi-ride items that counts
 * toward having content and goes into the adapter list before the base class adds its items.
 * Assigning that list triggers an adapter refresh.
 */
package se.sj.android.ticket.used

import android.content.ClipboardManager
import androidx.appcompat.widget.PopupMenu
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Lazy
import javax.inject.Inject
import kotlin.collections.emptyList
import se.sj.android.R
import se.sj.android.account.AccountManager
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.RemoteConfig
import se.sj.android.core.Navigator
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.OperatorTravelInfoRepository
import se.sj.android.ticket.list.TicketItem
import se.sj.android.ticket.list.TicketJourneyOverview
import se.sj.android.ticket.list.TicketViewHolder
import se.sj.android.ticket.list.TicketsViewHelper
import se.sj.android.ticket.pdf.PdfTicketFragment
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.PresentationUtils
import android.view.View

@FragmentScope
class UsedTicketsViewHelper @Inject constructor(
    fragment: UsedTicketsFragment,
    presenter: UsedTicketsPresenter,
    preferences: Preferences,
    analytics: SJAnalytics,
    clipboardManager: Lazy<ClipboardManager>,
    remoteConfig: RemoteConfig,
    accountManager: AccountManager,
    navigator: Navigator,
    operatorTravelInfoRepository: OperatorTravelInfoRepository,
) : TicketsViewHelper<UsedTicketsFragment>(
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
     * The journey is found by matching both order id and journey id. If journeys is null or
     * nothing matches, the method returns and no menu appears. Entries are added in a fixed order:
     * order id and add to calendar are always present, while PDF, rebook, cancel and remove appear
     * only when their conditions hold.
     */
    override fun showMenuForSelectedTicket(sourceView: View, journeyOverview: TicketJourneyOverview) {
        val journey = journeys?.firstOrNull { it.orderId == journeyOverview.orderId && it.id == journeyOverview.journeyId } ?: return

        val menu = PopupMenu(sourceView.context, sourceView).also { popupMenu ->
            popupMenu.menu.apply {
                // Each listener returns true so the click counts as handled.
                add(R.string.tickets_orderId_menu_label).setOnMenuItemClickListener {
                    showOrderId(journey.orderId)
                    true
                }
                if (journey.hasPdfTicket) {
                    // This entry requires a PdfTicketFragment to already be attached to the
                    // fragment's child manager under the tag "pdf_tickets", because the lookup
                    // result is cast directly.
                    add(R.string.general_showPdfTicket_action).setOnMenuItemClickListener {
                        (fragment.childFragmentManager.findFragmentByTag("pdf_tickets") as PdfTicketFragment)
                            .showPdfsFor(journey.orderId)
                        true
                    }
                }
                add(R.string.general_addToCalendar_action).setOnMenuItemClickListener {
                    addToCalendar(journey)
                    true
                }
                if (journey.hasRebookDisruption) {
                    add(R.string.tickets_rebookTicket_action).setOnMenuItemClickListener {
                        // The journey's formatted locations are sent as the legacy event's value
                        // before the presenter starts the rebooking.
                        val ongoingTime = PresentationUtils.formatJourneyLocations(journey)
                        analytics.logLegacyEvent("Disruption Rebook ticket : Tickets", ongoingTime)
                        // The flag passed here is always true, since this branch runs only when
                        // hasRebookDisruption is set.
                        presenter.rebookJourney(journey, journey.hasRebookDisruption)
                        true
                    }
                }
                if (journey.hasCancellationDisruption) {
                    add(R.string.tickets_cancelTicket_action).setOnMenuItemClickListener {
                        val ongoingTime = PresentationUtils.formatJourneyLocations(journey)
                        analytics.logLegacyEvent("Disruption Cancellation ticket : Tickets", ongoingTime)
                        // The same pattern as rebooking applies here. The flag passed is always
                        // true inside this branch.
                        presenter.cancelJourney(journey, journey.hasCancellationDisruption)
                        true
                    }
                }
                // Removal needs both the helper-wide shouldShowRemove switch and the journey's own
                // canRemove.
                if (shouldShowRemove && journey.canRemove) {
                    add(R.string.tickets_removeTicket_action).setOnMenuItemClickListener {
                        presenter.removeJourney(journey)
                        true
                    }
                }
            }
        }
        menu.show()
    }

    override fun onMenuButtonClicked(holder: TicketViewHolder, item: TicketItem) {
        // The menu is anchored to the menu button in the row header and is resolved from the
        // item's journey overview.
        showMenuForSelectedTicket(holder.binding.ticketHeader.menuButton, item.journeyOverview)
    }

    /**
     * Operator and Resplus info is turned off for every used-ticket row.
     */
    override val showResplusAndOtherOperatorInfo: Boolean = false

    /**
     * Multi-ride items listed in addition to the journeys; setting it refreshes the adapter.
     */
    var multirides: List<DiffUtilItem> = emptyList()
        set(value) {
            // The new value must be stored before updateAdapter runs, so the rebuilt list reads it
            // through addItems.
            field = value
            updateAdapter()
        }

    override fun hasContent(): Boolean {
        // With no journeys but one multi-ride item, the result is still true, so the list is
        // treated as non-empty.
        return super.hasContent() || multirides.isNotEmpty()
    }

    override fun addItems(items: ArrayList<DiffUtilItem>) {
        // Multi-ride items are added before the base class adds its own items.
        items += multirides
        super.addItems(items)
    }
}
