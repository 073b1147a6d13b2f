/*
 * Exposes the shortcut operations behind one interface for every product flavor. The constructor
 * builds a real SJShortcutManagerImpl from the injected dependencies only when the flavor is SJ,
 * and each method forwards to it. In other flavors no implementation exists, so every call does
 * nothing.
 */
package se.sj.android.util

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import javax.inject.Inject
import se.sj.android.account.AccountManager
import se.sj.android.core.Navigator
import se.sj.android.core.ProductFlavor
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.ticket.TicketsKey
import se.sj.android.transition.utils.TransitionHelper

/**
 * Forwards shortcut calls to [SJShortcutManagerImpl], which is only created for the SJ product flavor.
 */
class SjShortcutDelegate @Inject constructor(
    context: Context,
    manager: LocalBroadcastManager,
    orderRepository: OrderRepository,
    accountManager: AccountManager,
    discountsRepository: DiscountsRepository,
    eventManager: EventManager,
    productFlavor: ProductFlavor,
    navigator: Navigator,
    transitionHelper: TransitionHelper
) : SJShortcutManager {

    /**
     * Null unless productFlavor.isSj was true at construction. It is assigned only in init and not
     * changed afterwards.
     */
    private var shortcutManager: SJShortcutManagerImpl? = null

    init {
        if (productFlavor.isSj) {
            shortcutManager = SJShortcutManagerImpl(
                context,
                manager,
                orderRepository,
                accountManager,
                discountsRepository,
                eventManager,
                navigator,
                transitionHelper
            )
        }
    }

    override fun updateShortcuts() {
        // The ?. call turns this and the other forwarding methods into no-ops when no
        // implementation was created.
        shortcutManager?.updateShortcuts()
    }

    override fun setActiveTickets(key: TicketsKey) {
        shortcutManager?.setActiveTickets(key)
    }

    override fun reportShortcutUsed(shortcutId: String) {
        shortcutManager?.reportShortcutUsed(shortcutId)
    }
}
