/*
 * Dagger factory for SJShortcutManager, which needs a navigator, customer, travel pass and journey
 * repositories, an Android context and an external coroutine scope. The six providers are stored
 * at construction and left unresolved. Each get() call asks all six for a value in constructor
 * order and hands them to newInstance, which calls the constructor directly, so every call yields
 * a new manager.
 */
package se.sj.android.shortcuts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import se.sj.android.core.Navigator;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.ticket.shared.repository.JourneyRepository;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class SJShortcutManager_Factory implements Factory<SJShortcutManager> {
  /**
   * Held unresolved, so get() asks this provider again on each call, and whether managers share
   * one navigator depends on how the provider was bound.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<TravelPassRepository> travelPassRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public SJShortcutManager_Factory(Provider<Navigator> navigatorProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.travelPassRepositoryProvider = travelPassRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.contextProvider = contextProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public SJShortcutManager get() {
    // All six dependencies are fetched at this moment, in the order the constructor takes them, so
    // a provider that fails here stops the manager from being built.
    return newInstance(navigatorProvider.get(), customerRepositoryProvider.get(), travelPassRepositoryProvider.get(), journeyRepositoryProvider.get(), contextProvider.get(), externalScopeProvider.get());
  }

  /**
   * Only stores the providers; no dependency is requested until get() is called on the returned
   * factory.
   */
  public static SJShortcutManager_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TravelPassRepository> travelPassRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new SJShortcutManager_Factory(navigatorProvider, customerRepositoryProvider, travelPassRepositoryProvider, journeyRepositoryProvider, contextProvider, externalScopeProvider);
  }

  /**
   * Builds a manager from dependencies that are already resolved, skipping the providers; the
   * arguments are passed through unchecked.
   */
  public static SJShortcutManager newInstance(Navigator navigator,
      CustomerRepository customerRepository, TravelPassRepository travelPassRepository,
      JourneyRepository journeyRepository, Context context, CoroutineScope externalScope) {
    return new SJShortcutManager(navigator, customerRepository, travelPassRepository, journeyRepository, context, externalScope);
  }
}
