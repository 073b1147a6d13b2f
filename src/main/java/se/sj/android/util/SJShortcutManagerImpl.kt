/*
 * Keeps the app's launcher shortcuts in step with login state, orders, the current discount, the
 * app becoming inactive and the active ticket. Each of these sources, and setActiveTickets, calls
 * updateShortcuts. It rebuilds all five shortcut definitions from current state, pushes them to
 * the platform ShortcutManager, publishes a trimmed subset as dynamic shortcuts, and enables or
 * disables the discount and prio shortcuts. A rebuild reads the cached discount, the active ticket
 * key, and the account manager's customer and loyalty card.
 */
package se.sj.android.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable
import se.sj.android.R
import se.sj.android.account.AccountManager
import se.sj.android.account.LoyaltyCardActivity
import se.sj.android.api.ErrorUtils
import se.sj.android.core.Navigator
import se.sj.android.navigation.TabUtil
import se.sj.android.navigation.Tabs
import se.sj.android.purchase2.container.PurchaseActivity
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.ticket.TicketsKey
import se.sj.android.ticket.details.JourneyTicketsActivity
import se.sj.android.ticket.list.TicketsListFragment
import se.sj.android.transition.utils.TransitionHelper

open class SJShortcutManagerImpl constructor(
    context: Context,
    localBroadcastManager: LocalBroadcastManager,
    orderRepository: OrderRepository,
    private val accountManager: AccountManager,
    discountsRepository: DiscountsRepository,
    eventManager: EventManager,
    private val navigator: Navigator,
    private val transitionHelper: TransitionHelper,
) : SJShortcutManager {

    /**
     * The application context is kept, so subscriptions that outlive a caller do not hold an
     * activity.
     */
    private val context: Context = context.applicationContext
    /**
     * The last value from currentMultiride after unwrap. Null means no discount, so the discount
     * shortcut is removed and disabled.
     */
    private var currentDiscount: CollapsedMultiride? = null
    /**
     * Set only through setActiveTickets. A non-null key makes the ticket shortcut open that ticket
     * directly and drops the discount shortcut.
     */
    private var activeTicketsKey: TicketsKey? = null

    init {
        // Each stream only triggers a full rebuild; nothing is computed from the emitted values.
        accountManager.observeLoggedInCustomer().subscribe({ updateShortcuts() }, ErrorUtils::onRxError)
        orderRepository.observeOrders().subscribe({ updateShortcuts() }, ErrorUtils::onRxError)
        // Only false emissions from observeApplicationActive trigger a rebuild.
        eventManager.observeApplicationActive().filter { active -> !active }.subscribe({ updateShortcuts() }, ErrorUtils::onRxError)
        // The discount is cached before the rebuild because the builders read the field, not the
        // stream.
        discountsRepository.currentMultiride.subscribe({ multiride ->
            currentDiscount = multiride.unwrap()
            updateShortcuts()
        }, ErrorUtils::onRxError)
        // Initial rebuild, in case none of the streams emits right away.
        updateShortcuts()
    }

    override fun updateShortcuts() {
        // ShortcutManager exists from API 25; the !! throws if the service is unavailable.
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!
        val allShortcuts = createAllShortcuts()
        // On the platform, updateShortcuts only refreshes shortcuts already published under these
        // IDs. setDynamicShortcuts then replaces the whole dynamic set.
        shortcutManager.updateShortcuts(allShortcuts)
        shortcutManager.setDynamicShortcuts(buildShortcutsList(allShortcuts, shortcutManager.maxShortcutCountPerActivity))
        // The disable and enable lists are complements for discount and prio, so each of those IDs
        // lands in exactly one of them.
        shortcutManager.disableShortcuts(buildDisableShortcutIDsList())
        shortcutManager.enableShortcuts(buildEnableShortcutIDsList())
    }

    /**
     * This order is the order of the dynamic list, and it decides which entries survive trimming:
     * purchase, traffic info, prio, ticket, discount.
     */
    private fun createAllShortcuts(): List<ShortcutInfo> {
        val shortcuts = ArrayList<ShortcutInfo>()
        shortcuts.add(createPurchaseShortcut())
        shortcuts.add(createTrafficInfoShortcut())
        shortcuts.add(createSJPrioShortcut())
        shortcuts.add(createTicketShortcut())
        shortcuts.add(createDiscountShortcutInfo())
        return shortcuts
    }

    private fun buildEnableShortcutIDsList(): List<String> {
        val generatedEnableIDsList = ArrayList<String>()
        if (hasValidDiscount()) generatedEnableIDsList.add(ID_DISCOUNT)
        if (shouldShowPrio()) generatedEnableIDsList.add(ID_SJ_PRIO)
        return generatedEnableIDsList
    }

    private fun buildDisableShortcutIDsList(): List<String> {
        val generatedDisableIDsList = ArrayList<String>()
        if (!hasValidDiscount()) generatedDisableIDsList.add(ID_DISCOUNT)
        if (!shouldShowPrio()) generatedDisableIDsList.add(ID_SJ_PRIO)
        return generatedDisableIDsList
    }

    /**
     * An active ticket wins over a discount. With an active ticket the discount shortcut is
     * dropped, with only a discount the ticket shortcut is dropped, and with neither both stay.
     * Example: an active ticket and no loyalty card gives purchase, traffic info and ticket.
     */
    private fun buildShortcutsList(allShortcuts: List<ShortcutInfo>, maxShortcutCountPerActivity: Int): List<ShortcutInfo> {
        var shortcuts = allShortcuts
        shortcuts = if (hasActiveTickets()) removeShortcut(shortcuts, ID_DISCOUNT)
        else if (hasValidDiscount()) removeShortcut(shortcuts, ID_TICKET)
        else shortcuts

        shortcuts = if (!shouldShowPrio()) removeShortcut(shortcuts, ID_SJ_PRIO)
        else shortcuts

        // Over the limit, the first maxShortcutCountPerActivity - 1 entries are kept. For example,
        // five entries with a limit of 4 keeps purchase, traffic info and prio.
        if (shortcuts.size > maxShortcutCountPerActivity) shortcuts = shortcuts.subList(0, maxShortcutCountPerActivity - 1)

        return shortcuts
    }

    /**
     * Returns a new list without entries carrying the given ID, built by a blocking Rx pass; the
     * input list is left as it is.
     */
    private fun removeShortcut(shortcuts: List<ShortcutInfo>, id: String): List<ShortcutInfo> =
        Observable.fromIterable(shortcuts).filter { shortcutInfo -> shortcutInfo.id != id }.toList().blockingGet()

    /**
     * Open, like the traffic info and purchase builders, so a subclass can supply its own
     * shortcut.
     */
    open fun createSJPrioShortcut(): ShortcutInfo {
        val loyaltyCard = accountManager.loyaltyCard

        @StringRes val sjPrioText =
            if (loyaltyCard?.tier == null) R.string.shortcut_sjPrioLong_label
            else R.string.shortcut_sjPrioLong_label

        @DrawableRes val sjPrioIcon = R.drawable.shortcut_sjprio

        // Because this runs inside every rebuild, the prio shortcut is reported as used each time
        // updateShortcuts runs.
        reportShortcutUsed(ID_SJ_PRIO)

        return ShortcutInfo.Builder(context, ID_SJ_PRIO)
            .setShortLabel(context.getString(R.string.shortcut_sjPrioShort_label))
            .setLongLabel(context.getString(sjPrioText))
            .setDisabledMessage(context.getString(R.string.shortcut_sjPrioDisabled_text))
            .setIcon(Icon.createWithResource(context, sjPrioIcon))
            .setRank(2)
            .setIntent(
                Intent(LoyaltyCardActivity.createIntent(context))
                    .setAction(Intent.ACTION_VIEW)
            )
            .build()
    }

    /**
     * Prio is shown only when a customer is logged in and that customer has a loyalty card; when
     * logged out this is false.
     */
    private fun shouldShowPrio(): Boolean {
        val customer = accountManager.loggedInCustomer
        return customer?.loyaltyCard() != null
    }

    /**
     * Opens the main launch intent with the traffic tab selected.
     */
    open fun createTrafficInfoShortcut(): ShortcutInfo {
        return ShortcutInfo.Builder(context, ID_TRAFFIC_INFO)
            .setShortLabel(context.getString(R.string.shortcut_trafficInfoShort_label))
            .setLongLabel(context.getString(R.string.shortcut_trafficInfoLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_trafficInfoDisabled_label))
            .setIcon(Icon.createWithResource(context, R.drawable.shortcut_traffic_info))
            .setRank(1)
            .setIntent(TabUtil.createViewTabIntent(navigator.launchIntent(context), Tabs.TRAFFIC))
            .build()
    }

    /**
     * The two intents form a back stack: PurchaseActivity opens on top of the purchase tab, so
     * going back from it lands on the tab.
     */
    open fun createPurchaseShortcut(): ShortcutInfo {
        return ShortcutInfo.Builder(context, ID_PURCHASE)
            .setShortLabel(context.getString(R.string.shortcut_purchaseShort_label))
            .setLongLabel(context.getString(R.string.shortcut_purchaseLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_purchaseDisabled_message))
            .setIcon(Icon.createWithResource(context, R.drawable.shortcut_purchase))
            .setRank(0)
            .setIntents(
                arrayOf(
                    TabUtil.createViewTabIntent(navigator.launchIntent(context), Tabs.PURCHASE),
                    PurchaseActivity.createShortcutIntent(context, transitionHelper.isTransitionScreenEnabled())
                )
            )
            .build()
    }

    /**
     * The variant follows activeTicketsKey at build time. Both variants use ID_TICKET, so a
     * rebuild swaps one for the other under the same ID.
     */
    private fun createTicketShortcut() = if (hasActiveTickets()) createActiveTicketShortcutInfo() else createTicketShortcutInfo()

    /**
     * Opens JourneyTicketsActivity for the active ticket key, stacked on top of the tickets tab.
     */
    private fun createActiveTicketShortcutInfo(): ShortcutInfo {
        return ShortcutInfo.Builder(context, ID_TICKET)
            .setShortLabel(context.getString(R.string.shortcut_activeTicketShort_label))
            .setLongLabel(context.getString(R.string.shortcut_activeTicketLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_activeTicketDisabled_message))
            .setIcon(Icon.createWithResource(context, R.drawable.shortcut_ticket))
            .setRank(3)
            .setIntents(
                arrayOf(
                    TabUtil.createViewTabIntent(navigator.launchIntent(context), Tabs.TICKETS),
                    JourneyTicketsActivity.createIntent(context, activeTicketsKey).setAction(Intent.ACTION_VIEW)
                )
            ).build()
    }

    private fun createTicketShortcutInfo(): ShortcutInfo {
        return ShortcutInfo.Builder(context, ID_TICKET)
            .setShortLabel(context.getString(R.string.shortcut_ticketShort_label))
            .setLongLabel(context.getString(R.string.shortcut_ticketLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_ticketDisabled_message))
            .setIcon(Icon.createWithResource(context, R.drawable.shortcut_ticket))
            .setRank(3)
            .setIntent(
                TabUtil.createViewTabIntent(navigator.launchIntent(context), Tabs.TICKETS)
            ).build()
    }

    /**
     * The definition does not depend on whether a discount exists; its visibility is handled by
     * the enable, disable and removal lists.
     */
    private fun createDiscountShortcutInfo(): ShortcutInfo {
        return ShortcutInfo.Builder(context, ID_DISCOUNT)
            .setShortLabel(context.getString(R.string.shortcut_discountShort_label))
            .setLongLabel(context.getString(R.string.shortcut_discountLong_label))
            .setDisabledMessage(context.getString(R.string.shortcut_discountDisabled_message))
            .setIcon(Icon.createWithResource(context, R.drawable.shortcut_ticket))
            .setRank(3)
            .setIntent(
                TicketsListFragment.createShowCurrentDiscountIntent(
                    navigator.launchIntent(context)
                )
            ).build()
    }

    private fun hasValidDiscount() = currentDiscount != null

    private fun hasActiveTickets() = activeTicketsKey != null

    /**
     * Rebuilds only when the key differs by equals, so repeated calls with the same key do
     * nothing. Passing null clears the active ticket.
     */
    override fun setActiveTickets(key: TicketsKey?) {
        if (key != activeTicketsKey) {
            activeTicketsKey = key
            updateShortcuts()
        }
    }

    /**
     * Also called from createSJPrioShortcut during every rebuild; the !! throws if the service is
     * missing.
     */
    override fun reportShortcutUsed(shortcutId: String) {
        context.getSystemService(ShortcutManager::class.java)!!.reportShortcutUsed(shortcutId)
    }
}
