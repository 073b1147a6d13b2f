/*
 * Builds CustomersRepositoryImpl from eight providers held by the factory. get() resolves six
 * dependencies immediately and wraps the account-manager and device-id providers in
 * DoubleCheck.lazy, so those two are fetched only on first use and then cached inside that Lazy.
 * Each get() call constructs a new repository with new Lazy wrappers. create only stores the
 * providers, and newInstance calls the package-private constructor directly for callers that
 * already hold the resolved values.
 */
package se.sj.android.repositories;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.services.RouteSubscriptionsApiService;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.persistence.Database;
import se.sj.android.preferences.Preferences;

/**
 * Stores providers instead of instances, so nothing is resolved until get() is called.
 */
public final class CustomersRepositoryImpl_Factory implements Factory<CustomersRepositoryImpl> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<SecurityApiService> securityApiServiceProvider;

  private final Provider<RouteSubscriptionsApiService> routeSubscriptionsApiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<String> deviceIdProvider;

  public CustomersRepositoryImpl_Factory(Provider<Moshi> moshiProvider,
      Provider<SecurityApiService> securityApiServiceProvider,
      Provider<RouteSubscriptionsApiService> routeSubscriptionsApiServiceProvider,
      Provider<Preferences> preferencesProvider, Provider<Database> databaseProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AccountManager> accountManagerProvider, Provider<String> deviceIdProvider) {
    this.moshiProvider = moshiProvider;
    this.securityApiServiceProvider = securityApiServiceProvider;
    this.routeSubscriptionsApiServiceProvider = routeSubscriptionsApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public CustomersRepositoryImpl get() {
    // The argument order must match the constructor. AccountManager and the device id are the only
    // two dependencies passed as Lazy, matching the constructor's Lazy parameters, which defers
    // their resolution until persist, logOut or observeLoyaltyCardBarcode needs them.
    return newInstance(moshiProvider.get(), securityApiServiceProvider.get(), routeSubscriptionsApiServiceProvider.get(), preferencesProvider.get(), databaseProvider.get(), orderRepositoryProvider.get(), DoubleCheck.lazy(accountManagerProvider), DoubleCheck.lazy(deviceIdProvider));
  }

  public static CustomersRepositoryImpl_Factory create(Provider<Moshi> moshiProvider,
      Provider<SecurityApiService> securityApiServiceProvider,
      Provider<RouteSubscriptionsApiService> routeSubscriptionsApiServiceProvider,
      Provider<Preferences> preferencesProvider, Provider<Database> databaseProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AccountManager> accountManagerProvider, Provider<String> deviceIdProvider) {
    return new CustomersRepositoryImpl_Factory(moshiProvider, securityApiServiceProvider, routeSubscriptionsApiServiceProvider, preferencesProvider, databaseProvider, orderRepositoryProvider, accountManagerProvider, deviceIdProvider);
  }

  /**
   * Lives in the same package so that it can reach the constructor, which has no public modifier.
   */
  public static CustomersRepositoryImpl newInstance(Moshi moshi,
      SecurityApiService securityApiService,
      RouteSubscriptionsApiService routeSubscriptionsApiService, Preferences preferences,
      Database database, OrderRepository orderRepository, Lazy<AccountManager> accountManager,
      Lazy<String> deviceId) {
    return new CustomersRepositoryImpl(moshi, securityApiService, routeSubscriptionsApiService, preferences, database, orderRepository, accountManager, deviceId);
  }
}
