/*
 * Builds UserDataLayerManager objects from four providers: account manager, customers repository,
 * discounts repository and logcat analytics logger. create() only stores the providers. get()
 * resolves all four in that order and passes the results to the static newInstance, which calls
 * the constructor. The factory caches nothing, so every get() call produces a new manager. Code
 * that already holds the four objects can call newInstance directly and skip the providers.
 */
package se.sj.android.analytics.adobe;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.analytics.LogcatAnalyticsLogger;
import se.sj.android.repositories.CustomersRepository;
import se.sj.android.repositories.DiscountsRepository;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class UserDataLayerManager_Factory implements Factory<UserDataLayerManager> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CustomersRepository> customersRepositoryProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider;

  public UserDataLayerManager_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.customersRepositoryProvider = customersRepositoryProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.logcatAnalyticsLoggerProvider = logcatAnalyticsLoggerProvider;
  }

  @Override
  public UserDataLayerManager get() {
    // Each provider is asked once per call. A new manager is built even if every provider returns
    // the same objects as before.
    return newInstance(accountManagerProvider.get(), customersRepositoryProvider.get(), discountsRepositoryProvider.get(), logcatAnalyticsLoggerProvider.get());
  }

  public static UserDataLayerManager_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider) {
    return new UserDataLayerManager_Factory(accountManagerProvider, customersRepositoryProvider, discountsRepositoryProvider, logcatAnalyticsLoggerProvider);
  }

  // The argument order must match the UserDataLayerManager constructor: account manager, customers
  // repository, discounts repository, logger.
  public static UserDataLayerManager newInstance(AccountManager accountManager,
      CustomersRepository customersRepository, DiscountsRepository discountsRepository,
      LogcatAnalyticsLogger logcatAnalyticsLogger) {
    return new UserDataLayerManager(accountManager, customersRepository, discountsRepository, logcatAnalyticsLogger);
  }
}
