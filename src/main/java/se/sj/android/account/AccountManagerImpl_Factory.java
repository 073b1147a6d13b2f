/*
 * Builds AccountManagerImpl instances from thirteen providers, one for each of its collaborators.
 * The constructor and the static create only store the providers, and nothing is resolved until
 * get() is called. get() pulls one value from each provider and forwards them to newInstance, the
 * single place here that calls the AccountManagerImpl constructor. newInstance is static, so code
 * that already holds the dependencies can construct the manager without any providers.
 */
package se.sj.android.account;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.FirebaseAnalyticsHandler;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.core.ProductFlavor;
import se.sj.android.login_migration.repository.MigrationRepository;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.LoginPreferences;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.CustomersRepository;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.util.SecureStorage;

public final class AccountManagerImpl_Factory implements Factory<AccountManagerImpl> {
  /**
   * There is one provider per constructor argument of AccountManagerImpl. The fields follow the
   * same order as the arguments passed in get() and newInstance.
   */
  private final Provider<SecureStorage> secureStorageProvider;

  private final Provider<CustomerApiService> apiServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<CustomersRepository> customersRepositoryProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<SecurityApiService> securityApiServiceProvider;

  private final Provider<MigrationRepository> loginMigrationRepositoryProvider;

  private final Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * This only stores references and queries no provider, so building the factory does not yet
   * create any dependency.
   */
  public AccountManagerImpl_Factory(Provider<SecureStorage> secureStorageProvider,
      Provider<CustomerApiService> apiServiceProvider, Provider<Preferences> preferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<Moshi> moshiProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<SecurityApiService> securityApiServiceProvider,
      Provider<MigrationRepository> loginMigrationRepositoryProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<ProductFlavor> productFlavorProvider, Provider<AuthManager> authManagerProvider) {
    this.secureStorageProvider = secureStorageProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.moshiProvider = moshiProvider;
    this.customersRepositoryProvider = customersRepositoryProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.securityApiServiceProvider = securityApiServiceProvider;
    this.loginMigrationRepositoryProvider = loginMigrationRepositoryProvider;
    this.firebaseAnalyticsHandlerProvider = firebaseAnalyticsHandlerProvider;
    this.productFlavorProvider = productFlavorProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public AccountManagerImpl get() {
    // Each call queries all thirteen providers in argument order and constructs a new
    // AccountManagerImpl with the new keyword. This method keeps no instance between calls.
    return newInstance(secureStorageProvider.get(), apiServiceProvider.get(), preferencesProvider.get(), loginPreferencesProvider.get(), localBroadcastManagerProvider.get(), moshiProvider.get(), customersRepositoryProvider.get(), discountsRepositoryProvider.get(), securityApiServiceProvider.get(), loginMigrationRepositoryProvider.get(), firebaseAnalyticsHandlerProvider.get(), productFlavorProvider.get(), authManagerProvider.get());
  }

  /**
   * This is the static counterpart of the constructor, and it takes its arguments in the same
   * order.
   */
  public static AccountManagerImpl_Factory create(
      Provider<SecureStorage> secureStorageProvider,
      Provider<CustomerApiService> apiServiceProvider, Provider<Preferences> preferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<Moshi> moshiProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<SecurityApiService> securityApiServiceProvider,
      Provider<MigrationRepository> loginMigrationRepositoryProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<ProductFlavor> productFlavorProvider, Provider<AuthManager> authManagerProvider) {
    return new AccountManagerImpl_Factory(secureStorageProvider, apiServiceProvider, preferencesProvider, loginPreferencesProvider, localBroadcastManagerProvider, moshiProvider, customersRepositoryProvider, discountsRepositoryProvider, securityApiServiceProvider, loginMigrationRepositoryProvider, firebaseAnalyticsHandlerProvider, productFlavorProvider, authManagerProvider);
  }

  /**
   * The values pass positionally through create, the constructor, get() and here, down to
   * AccountManagerImpl's constructor. A parameter added there has to be added at the same position
   * in each of these, or values land in the wrong slots. The compiler only catches such a mistake
   * when the mixed-up types differ.
   */
  public static AccountManagerImpl newInstance(SecureStorage secureStorage,
      CustomerApiService apiService, Preferences preferences, LoginPreferences loginPreferences,
      LocalBroadcastManager localBroadcastManager, Moshi moshi,
      CustomersRepository customersRepository, DiscountsRepository discountsRepository,
      SecurityApiService securityApiService, MigrationRepository loginMigrationRepository,
      FirebaseAnalyticsHandler firebaseAnalyticsHandler, ProductFlavor productFlavor,
      AuthManager authManager) {
    return new AccountManagerImpl(secureStorage, apiService, preferences, loginPreferences, localBroadcastManager, moshi, customersRepository, discountsRepository, securityApiService, loginMigrationRepository, firebaseAnalyticsHandler, productFlavor, authManager);
  }
}
