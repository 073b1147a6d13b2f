/*
 * Builds LoyaltyPointsEventsModelImpl objects from three dependencies: an AccountManager, a
 * CustomerApiService and a LoggedInNotificationRepository. The constructor and create only store
 * the providers, so no dependency is resolved until get is called. get pulls one value from each
 * provider in constructor order and hands them to newInstance, which calls the model's
 * constructor.
 */
package se.sj.android.account.points.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.account.loggedin.LoggedInNotificationRepository;
import se.sj.android.api.services.CustomerApiService;

public final class LoyaltyPointsEventsModelImpl_Factory
    implements Factory<LoyaltyPointsEventsModelImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CustomerApiService> customerServiceProvider;

  private final Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider;

  public LoyaltyPointsEventsModelImpl_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomerApiService> customerServiceProvider,
      Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.customerServiceProvider = customerServiceProvider;
    this.loggedInNotificationRepositoryProvider = loggedInNotificationRepositoryProvider;
  }

  @Override
  public LoyaltyPointsEventsModelImpl get() {
    return newInstance(
        accountManagerProvider.get(),
        customerServiceProvider.get(),
        loggedInNotificationRepositoryProvider.get());
  }

  public static LoyaltyPointsEventsModelImpl_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomerApiService> customerServiceProvider,
      Provider<LoggedInNotificationRepository> loggedInNotificationRepositoryProvider) {
    return new LoyaltyPointsEventsModelImpl_Factory(
        accountManagerProvider, customerServiceProvider, loggedInNotificationRepositoryProvider);
  }

  /**
   * This lets a caller that already holds the three values skip the providers. The argument order
   * matches the model's constructor.
   */
  public static LoyaltyPointsEventsModelImpl newInstance(
      AccountManager accountManager,
      CustomerApiService customerService,
      LoggedInNotificationRepository loggedInNotificationRepository) {
    return new LoyaltyPointsEventsModelImpl(
        accountManager, customerService, loggedInNotificationRepository);
  }
}
