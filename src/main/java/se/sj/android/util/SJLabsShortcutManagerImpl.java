package se.sj.android.util;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

import se.sj.android.account.AccountManager;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.OrderRepository;
import se.sj.android.ticket.TicketsKey;

/**
 * Shortcut manager whose constructor ignores every dependency and whose methods do nothing, so
 * calls through SJShortcutManager have no effect.
 */
public class SJLabsShortcutManagerImpl implements SJShortcutManager {

    @Inject
    protected SJLabsShortcutManagerImpl(Context context,
                                        LocalBroadcastManager localBroadcastManager,
                                        OrderRepository orderRepository,
                                        AccountManager accountManager,
                                        DiscountsRepository discountsRepository,
                                        EventManager eventManager) {
    }

    @Override
    public void updateShortcuts() {
    }

    @Override
    public void setActiveTickets(TicketsKey ticketsKey) {
    }

    @Override
    public void reportShortcutUsed(String id) {
    }

}
