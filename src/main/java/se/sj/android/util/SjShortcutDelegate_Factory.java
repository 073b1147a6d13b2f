/*
 * Dagger factory for SjShortcutDelegate, which needs nine dependencies: context, local broadcast
 * manager, order, account and discounts sources, event manager, product flavor, navigator and
 * transition helper. The constructor and create only keep the providers. On each get call every
 * provider is resolved in turn and the values go, in constructor order, to newInstance, which
 * calls the delegate's constructor directly. Nothing is cached, so each get returns a new delegate
 * built from whatever the providers hand out at that moment.
 */
package se.sj.android.util;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.core.Navigator;
import se.sj.android.core.ProductFlavor;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.OrderRepository;
import se.sj.android.transition.utils.TransitionHelper;

public final class SjShortcutDelegate_Factory implements Factory<SjShortcutDelegate> {
  /**
   * Each field holds a provider, not the dependency itself, so a provider scoped elsewhere can
   * hand back a shared object while an unscoped one yields a fresh one on each get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TransitionHelper> transitionHelperProvider;

  /**
   * Parameter order here, in create and in newInstance is the same nine-step sequence; keeping
   * them aligned is what lets get forward values positionally.
   */
  public SjShortcutDelegate_Factory(Provider<Context> contextProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<EventManager> eventManagerProvider, Provider<ProductFlavor> productFlavorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    this.contextProvider = contextProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.productFlavorProvider = productFlavorProvider;
    this.navigatorProvider = navigatorProvider;
    this.transitionHelperProvider = transitionHelperProvider;
  }

  @Override
  public SjShortcutDelegate get() {
    // Resolves all nine providers on every call, in the listed order; if any provider throws, no
    // delegate is built and the exception reaches the caller.
    return newInstance(contextProvider.get(), localBroadcastManagerProvider.get(), orderRepositoryProvider.get(), accountManagerProvider.get(), discountsRepositoryProvider.get(), eventManagerProvider.get(), productFlavorProvider.get(), navigatorProvider.get(), transitionHelperProvider.get());
  }

  /**
   * Static entry point used to obtain a factory; it always allocates a new one because the
   * providers differ per component.
   */
  public static SjShortcutDelegate_Factory create(Provider<Context> contextProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<EventManager> eventManagerProvider, Provider<ProductFlavor> productFlavorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    return new SjShortcutDelegate_Factory(contextProvider, localBroadcastManagerProvider, orderRepositoryProvider, accountManagerProvider, discountsRepositoryProvider, eventManagerProvider, productFlavorProvider, navigatorProvider, transitionHelperProvider);
  }

  /**
   * Lets a caller that already holds all nine objects build the delegate without going through
   * providers; get reuses it so construction lives in one place.
   */
  public static SjShortcutDelegate newInstance(Context context,
      LocalBroadcastManager localBroadcastManager, OrderRepository orderRepository,
      AccountManager accountManager, DiscountsRepository discountsRepository,
      EventManager eventManager, ProductFlavor productFlavor, Navigator navigator,
      TransitionHelper transitionHelper) {
    return new SjShortcutDelegate(context, localBroadcastManager, orderRepository, accountManager, discountsRepository, eventManager, productFlavor, navigator, transitionHelper);
  }
}
