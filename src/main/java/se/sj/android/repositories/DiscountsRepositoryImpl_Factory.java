/*
 * Builds DiscountsRepositoryImpl in two steps: construction through newInstance with nine
 * dependencies, then field injection of remoteConfig. The account manager, customers repository
 * and public-key repository are handed over as DoubleCheck.lazy wrappers, so they are resolved on
 * first use. The other six are resolved on every get() call. Because remoteConfig is assigned only
 * after the constructor returns, the field is not yet set while the constructor runs. create only
 * stores the ten providers, and newInstance takes the nine constructor arguments without
 * remoteConfig.
 */
package se.sj.android.repositories;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.RemoteConfig;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.persistence.Database;
import se.sj.android.preferences.Preferences;

/**
 * Holds one provider more than the constructor accepts. The extra remoteConfigProvider feeds the
 * field injection step.
 */
public final class DiscountsRepositoryImpl_Factory implements Factory<DiscountsRepositoryImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<OrdersApiService> ordersApiServiceProvider;

  private final Provider<CustomerApiService> customerApiServiceProvider;

  private final Provider<CustomersRepository> customersRepositoryProvider;

  private final Provider<PublicKeyRepository> publicKeyRepositoryProvider;

  private final Provider<OrderDataRepository> orderDataRepositoryProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public DiscountsRepositoryImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<PublicKeyRepository> publicKeyRepositoryProvider,
      Provider<OrderDataRepository> orderDataRepositoryProvider, Provider<Database> databaseProvider,
      Provider<TravelData> travelDataProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.ordersApiServiceProvider = ordersApiServiceProvider;
    this.customerApiServiceProvider = customerApiServiceProvider;
    this.customersRepositoryProvider = customersRepositoryProvider;
    this.publicKeyRepositoryProvider = publicKeyRepositoryProvider;
    this.orderDataRepositoryProvider = orderDataRepositoryProvider;
    this.databaseProvider = databaseProvider;
    this.travelDataProvider = travelDataProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public DiscountsRepositoryImpl get() {
    // Wraps three providers in DoubleCheck.lazy, each creating its own cached Lazy, so every
    // repository built here gets fresh wrappers.
    DiscountsRepositoryImpl instance = newInstance(DoubleCheck.lazy(accountManagerProvider), preferencesProvider.get(), ordersApiServiceProvider.get(), customerApiServiceProvider.get(), DoubleCheck.lazy(customersRepositoryProvider), DoubleCheck.lazy(publicKeyRepositoryProvider), orderDataRepositoryProvider.get(), databaseProvider.get(), travelDataProvider.get());
    // Must run after newInstance, because it writes into the constructed instance. Leaving this
    // out would leave remoteConfig unset.
    DiscountsRepositoryImpl_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    return instance;
  }

  public static DiscountsRepositoryImpl_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<PublicKeyRepository> publicKeyRepositoryProvider,
      Provider<OrderDataRepository> orderDataRepositoryProvider, Provider<Database> databaseProvider,
      Provider<TravelData> travelDataProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new DiscountsRepositoryImpl_Factory(accountManagerProvider, preferencesProvider, ordersApiServiceProvider, customerApiServiceProvider, customersRepositoryProvider, publicKeyRepositoryProvider, orderDataRepositoryProvider, databaseProvider, travelDataProvider, remoteConfigProvider);
  }

  /**
   * Does not set remoteConfig, so a caller that builds through this method alone must inject that
   * field itself.
   */
  public static DiscountsRepositoryImpl newInstance(Lazy<AccountManager> accountManager,
      Preferences preferences, OrdersApiService ordersApiService,
      CustomerApiService customerApiService, Lazy<CustomersRepository> customersRepository,
      Lazy<PublicKeyRepository> publicKeyRepository, OrderDataRepository orderDataRepository,
      Database database, TravelData travelData) {
    return new DiscountsRepositoryImpl(accountManager, preferences, ordersApiService, customerApiService, customersRepository, publicKeyRepository, orderDataRepository, database, travelData);
  }
}
