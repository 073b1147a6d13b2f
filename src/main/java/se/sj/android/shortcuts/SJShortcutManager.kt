package se.sj.android.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import androidx.compose.ui.text.intl.Locale
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.sj.android.core.Navigator
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.profile.prio.SJPrioCardActivity
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.travelpass.TravelPassRepository
import se.sj.android.ticket.travelpass_details.TravelPassDetailsActivity
import se.sj.android.ticket.validate_ticket.ValidateTicketActivity

/**
 * Singleton so that only one collector publishes shortcuts; a second instance would launch another
 * combine in the same scope.
 */
@Singleton
class SJShortcutManager @Inject constructor(
    private val navigator: Navigator,
    private val customerRepository: CustomerRepository,
    private val travelPassRepository: TravelPassRepository,
    private val journeyRepository: JourneyRepository,
    @ApplicationContext private val context: Context,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope,
) {
    /**
     * Held only to trigger recombination; the combine lambda ignores its value and reads labels
     * from resources when the shortcuts are built.
     */
    private val locale: MutableStateFlow<Locale> = MutableStateFlow(Locale.current)

    init {
        // Rebuilds the shortcuts whenever the customer, travel passes, next journey or locale change
        externalScope.launch {
            // combine emits nothing until every source has emitted once, so no shortcuts are
            // published before all four are known.
            combine(
                customerRepository.customer,
                travelPassRepository.activeTravelPasses,
                journeyRepository.nextJourney,
                locale,
            ) { customer, travelPasses, nextJourney, _ ->
                ShortcutState(
                    hasMembership = customer?.membership != null,
                    travelPass = travelPasses.firstOrNull(),
                    activeTicketJourneyIdentifier = nextJourney?.identifier
                )
            }.collect { state ->
                updateShortcuts(state)
            }
        }
    }

    fun onLocaleChanged() {
        // StateFlow drops equal values, so calling this when Locale.current has not changed
        // rebuilds nothing.
        locale.update { Locale.current }
    }

    /**
     * For example, a member with a travel pass and no next journey gets purchase, traffic, SJ Prio
     * and travel pass shortcuts, with enable [discount, sj_prio] and disable [].
     */
    internal fun updateShortcuts(state: ShortcutState) {
        val shortcuts = listOfNotNull<ShortcutInfo>(
            createPurchaseShortcut(),
            createTrafficInfoShortcut(),
            if (state.hasMembership) createSJPrioShortcut() else null,
            when {
                // A next journey takes precedence over a travel pass. If neither is present, the
                // generic tickets shortcut fills the slot.
                state.activeTicketJourneyIdentifier != null ->
                    createActiveTicketShortcutInfo(state.activeTicketJourneyIdentifier)
                state.travelPass != null -> createTravelPassShortcutInfo(state.travelPass)
                else -> createTicketsShortcutInfo()
            },
        )

        // Each conditional ID lands in exactly one of the enable and disable lists, so pinned
        // copies always match the current state.
        val enableIds =
            listOfNotNull<String>(
                if (state.travelPass != null) ID_TRAVELPASS else null,
                if (state.hasMembership) ID_SJ_PRIO else null,
            )

        // Disabled pinned shortcuts stay on the home screen and show their disabled message when
        // tapped.
        val disableIds =
            listOfNotNull<String>(
                if (state.travelPass != null) null else ID_TRAVELPASS,
                if (!state.hasMembership) ID_SJ_PRIO else null,
            )

        // Existing shortcuts are refreshed first, then the dynamic set is replaced. take keeps the
        // first N in list order, not by rank, so the ticket-style shortcut is the first to be
        // dropped.
        context.getSystemService(ShortcutManager::class.java)!!.apply {
            updateShortcuts(shortcuts)
            setDynamicShortcuts(shortcuts.take(maxShortcutCountPerActivity))
            disableShortcuts(disableIds)
            enableShortcuts(enableIds)
        }
    }

    /**
     * Opens the SJ Prio card screen directly, with no tab underneath.
     */
    private fun createSJPrioShortcut() =
        ShortcutInfo.Builder(context, ID_SJ_PRIO)
            .setShortLabel(context.getString(R.string.shortcut_sjPrioShort_label))
            .setLongLabel(context.getString(R.string.shortcut_sjPrioLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_sjPrioDisabled_text))
            .setIcon(Icon.createWithResource(context, R.drawable.shortcut_sjprio))
            .setRank(PRIO_RANK)
            .setIntent(
                SJPrioCardActivity.createIntent(context).setAction(Intent.ACTION_VIEW)
            )
            .build()

    /**
     * Single intent: the main screen opened on the traffic tab.
     */
    private fun createTrafficInfoShortcut() =
        ShortcutInfo.Builder(context, ID_TRAFFIC_INFO)
            .setShortLabel(context.getString(R.string.shortcut_trafficInfoShort_label))
            .setLongLabel(context.getString(R.string.shortcut_trafficInfoLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_trafficInfoDisabled_label))
            .setIcon(
                Icon.createWithResource(context, R.drawable.shortcut_traffic_info)
            )
            .setRank(TRAFFIC_RANK)
            .setIntent(
                createViewTabIntent(navigator.launchIntent(context), "traffic")
            )
            .build()

    /**
     * With two intents, the last one is shown and the first sits below it in the back stack:
     * PurchaseActivity over the purchase tab.
     */
    private fun createPurchaseShortcut() =
        ShortcutInfo.Builder(context, ID_PURCHASE)
            .setShortLabel(context.getString(R.string.shortcut_purchaseShort_label))
            .setLongLabel(context.getString(R.string.shortcut_purchaseLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_purchaseDisabled_message))
            .setIcon(Icon.createWithResource(context, R.drawable.shortcut_purchase))
            .setRank(PURCHASE_RANK)
            .setIntents(
                arrayOf(
                    createViewTabIntent(navigator.launchIntent(context), "purchase"),
                    PurchaseActivity.createIntent(context).setAction(Intent.ACTION_VIEW),
                )
            )
            .build()

    /**
     * Shares ID_TICKET with the generic tickets shortcut, so switching between them updates one
     * shortcut in place.
     */
    private fun createActiveTicketShortcutInfo(journeyIdentifier: JourneyIdentifier) =
        ShortcutInfo.Builder(context, ID_TICKET)
            .setShortLabel(context.getString(R.string.shortcut_activeTicketShort_label))
            .setLongLabel(context.getString(R.string.shortcut_activeTicketLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_activeTicketDisabled_message))
            .setIcon(Icon.createWithResource(context, R.drawable.shortcut_ticket))
            .setRank(TICKET_RANK)
            .setIntents(
                arrayOf(
                    createViewTabIntent(navigator.launchIntent(context), "tickets"),
                    ValidateTicketActivity.createIntent(context, journeyIdentifier)
                        .setAction(Intent.ACTION_VIEW),
                )
            )
            .build()

    private fun createTicketsShortcutInfo() =
        ShortcutInfo.Builder(context, ID_TICKET)
            .setShortLabel(context.getString(R.string.shortcut_ticketShort_label))
            .setLongLabel(context.getString(R.string.shortcut_ticketLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_ticketDisabled_message))
            .setIcon(Icon.createWithResource(context, R.drawable.shortcut_ticket))
            .setRank(TICKET_RANK)
            .setIntent(
                createViewTabIntent(navigator.launchIntent(context), "tickets")
            )
            .build()

    /**
     * Uses the card number of the first active pass only.
     */
    private fun createTravelPassShortcutInfo(travelPass: TravelPass) =
        ShortcutInfo.Builder(context, ID_TRAVELPASS)
            .setShortLabel(context.getString(R.string.shortcut_discountShort_label))
            .setLongLabel(context.getString(R.string.shortcut_discountLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_discountDisabled_message))
            .setIcon(Icon.createWithResource(context, R.drawable.shortcut_ticket))
            .setRank(DISCOUNT_RANK)
            .setIntents(
                arrayOf(
                    createViewTabIntent(navigator.launchIntent(context), "tickets"),
                    TravelPassDetailsActivity
                        .createIntent(context, travelPass.cardNumber)
                        .setAction(Intent.ACTION_VIEW),
                )
            )
            .build()

    /**
     * Tells the system which shortcut was used, which the launcher can use for ranking. The ID
     * should be one of the constants below.
     */
    fun reportShortcutUsed(shortcutId: String) {
        context.getSystemService(ShortcutManager::class.java)!!.reportShortcutUsed(shortcutId)
    }

    private fun createViewTabIntent(intent: Intent, tab: String): Intent {
        return intent
            .setAction(Intent.ACTION_VIEW)
            .setData(
                Uri.Builder()
                    .scheme("sj")
                    .authority("tabs")
                    .appendPath(tab)
                    .build()
            )
    }

    /**
     * These IDs are how the system matches pinned shortcuts; renaming one leaves existing pins
     * pointing at an ID that is no longer updated.
     */
    companion object {
        const val ID_PURCHASE = "purchase"
        const val ID_SJ_PRIO = "sj_prio"
        const val ID_TRAFFIC_INFO = "traffic_info"
        const val ID_TRAVELPASS = "discount"
        const val ID_TICKET = "active_ticket"

        /**
         * Lower ranks are ordered first by the launcher.
         */
        private const val PRIO_RANK = 2
        private const val TRAFFIC_RANK = 1
        private const val PURCHASE_RANK = 0

        private const val DISCOUNT_RANK = 3
        /**
         * Ticket and travel pass can share a rank because at most one of them is ever in the list.
         */
        private const val TICKET_RANK = DISCOUNT_RANK
    }
}
