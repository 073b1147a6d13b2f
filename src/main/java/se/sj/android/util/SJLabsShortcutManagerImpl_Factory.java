/*
 * Dagger factory for SJLabsShortcutManagerImpl that stores six providers: context, local broadcast
 * manager, order repository, account manager, discounts repository and event manager. Each get
 * call resolves all six and forwards them to newInstance, which invokes the implementation's
 * protected constructor. Every provider's get still runs on each call even though the constructed
 * object keeps none of the values. No instance is cached here, so repeated get calls construct
 * separate managers.
 */
package se.sj.android.util;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.OrderRepository;

public final class SJLabsShortcutManagerImpl_Factory implements Factory<SJLabsShortcutManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<EventManager> eventManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public SJLabsShortcutManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<EventManager> eventManagerProvider) {
    this.contextProvider = contextProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public SJLabsShortcutManagerImpl get() {
    // Values are pulled in the same order as the constructor's parameters; the two parameter lists
    // must stay aligned when a dependency is added or removed.
    return newInstance(contextProvider.get(), localBroadcastManagerProvider.get(), orderRepositoryProvider.get(), accountManagerProvider.get(), discountsRepositoryProvider.get(), eventManagerProvider.get());
  }

  /**
   * Returns a new factory each call, since each factory is bound to its own providers.
   */
  public static SJLabsShortcutManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<EventManager> eventManagerProvider) {
    return new SJLabsShortcutManagerImpl_Factory(contextProvider, localBroadcastManagerProvider, orderRepositoryProvider, accountManagerProvider, discountsRepositoryProvider, eventManagerProvider);
  }

  public static SJLabsShortcutManagerImpl newInstance(Context context,
      LocalBroadcastManager localBroadcastManager, OrderRepository orderRepository,
      AccountManager accountManager, DiscountsRepository discountsRepository,
      EventManager eventManager) {
    // Works because this factory sits in the same package as the protected constructor; moving
    // either class to another package would break this call.
    return new SJLabsShortcutManagerImpl(context, localBroadcastManager, orderRepository, accountManager, discountsRepository, eventManager);
  }
}
