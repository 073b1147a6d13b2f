/*
 * Supplies UserDataLayerManager, built from a CustomerRepository, a TravelPassRepository, a
 * LogcatAnalyticsLogger and a CoroutineScope. get resolves the four providers in that order and
 * passes the values to newInstance, which calls the constructor in the same order. As in the
 * AemResources factory, the CoroutineScope arrives from outside through a provider and is not
 * created here. The lifetime of any work launched in that scope is therefore set by whoever binds
 * it.
 */
package se.sj.android.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.ticket.shared.travelpass.TravelPassRepository;

public final class UserDataLayerManager_Factory implements Factory<UserDataLayerManager> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<TravelPassRepository> discountsRepositoryProvider;

  private final Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public UserDataLayerManager_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TravelPassRepository> discountsRepositoryProvider,
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.logcatAnalyticsLoggerProvider = logcatAnalyticsLoggerProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * The scope provider is resolved last. If an earlier provider throws, the call stops before the
   * scope is ever requested and no manager is built.
   */
  @Override
  public UserDataLayerManager get() {
    return newInstance(customerRepositoryProvider.get(), discountsRepositoryProvider.get(), logcatAnalyticsLoggerProvider.get(), externalScopeProvider.get());
  }

  public static UserDataLayerManager_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TravelPassRepository> discountsRepositoryProvider,
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new UserDataLayerManager_Factory(customerRepositoryProvider, discountsRepositoryProvider, logcatAnalyticsLoggerProvider, externalScopeProvider);
  }

  public static UserDataLayerManager newInstance(CustomerRepository customerRepository,
      TravelPassRepository discountsRepository, LogcatAnalyticsLogger logcatAnalyticsLogger,
      CoroutineScope externalScope) {
    return new UserDataLayerManager(customerRepository, discountsRepository, logcatAnalyticsLogger, externalScope);
  }
}
