/*
 * Dagger factory that builds an MSALSignInHelper from eleven dependencies, covering the security
 * and customer APIs, the account and auth managers, file access, analytics, preferences and three
 * repositories. It stores one provider per dependency. Every get() resolves all of them and passes
 * the values to newInstance, which calls the helper's constructor in the same order. create is a
 * static equivalent of the constructor, and newInstance serves callers who already hold the
 * values.
 */
package se.sj.android.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.fagus.api.customer.CustomerApi;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.MsalMigrationRepository;
import se.sj.android.repositories.OrderRepository;
import se.sj.android.repositories.RouteSubscriptionRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MSALSignInHelper_Factory implements Factory<MSALSignInHelper> {
  private final Provider<SecurityApiService> apiServiceProvider;

  private final Provider<CustomerApiService> customerApiServiceProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AuthManager> msalAuthManagerProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider;

  private final Provider<MsalMigrationRepository> msalMigrationRepositoryProvider;

  private final Provider<CustomerApi> customerApiProvider;

  // Only stores the providers; no dependency is resolved until get() is called.
  public MSALSignInHelper_Factory(Provider<SecurityApiService> apiServiceProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthManager> msalAuthManagerProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<CustomerApi> customerApiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.customerApiServiceProvider = customerApiServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.msalAuthManagerProvider = msalAuthManagerProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.routeSubscriptionRepositoryProvider = routeSubscriptionRepositoryProvider;
    this.msalMigrationRepositoryProvider = msalMigrationRepositoryProvider;
    this.customerApiProvider = customerApiProvider;
  }

  @Override
  public MSALSignInHelper get() {
    // Each call fetches all eleven values in declaration order and builds a new helper; the
    // factory keeps no instance, so any sharing must come from how the binding is scoped. A
    // provider that throws stops the build before the constructor runs.
    return newInstance(apiServiceProvider.get(), customerApiServiceProvider.get(), accountManagerProvider.get(), msalAuthManagerProvider.get(), fileProviderAccessProvider.get(), analyticsProvider.get(), preferencesProvider.get(), orderRepositoryProvider.get(), routeSubscriptionRepositoryProvider.get(), msalMigrationRepositoryProvider.get(), customerApiProvider.get());
  }

  public static MSALSignInHelper_Factory create(Provider<SecurityApiService> apiServiceProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthManager> msalAuthManagerProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<CustomerApi> customerApiProvider) {
    // Positional like the constructor, so the arguments must keep the same order.
    return new MSALSignInHelper_Factory(apiServiceProvider, customerApiServiceProvider, accountManagerProvider, msalAuthManagerProvider, fileProviderAccessProvider, analyticsProvider, preferencesProvider, orderRepositoryProvider, routeSubscriptionRepositoryProvider, msalMigrationRepositoryProvider, customerApiProvider);
  }

  public static MSALSignInHelper newInstance(SecurityApiService apiService,
      CustomerApiService customerApiService, AccountManager accountManager,
      AuthManager msalAuthManager, FileProviderAccess fileProviderAccess,
      SJAnalytics analytics, Preferences preferences, OrderRepository orderRepository,
      RouteSubscriptionRepository routeSubscriptionRepository,
      MsalMigrationRepository msalMigrationRepository, CustomerApi customerApi) {
    // The argument order must follow the MSALSignInHelper constructor exactly; there is no other
    // mapping between values and parameters.
    return new MSALSignInHelper(apiService, customerApiService, accountManager, msalAuthManager, fileProviderAccess, analytics, preferences, orderRepository, routeSubscriptionRepository, msalMigrationRepository, customerApi);
  }
}
