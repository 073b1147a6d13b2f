/*
 * Builds a SignInModelImpl from eleven dependencies: an Android Context, an account manager, two
 * API services, two preference stores, the environment, two repositories and file-provider access.
 * Each dependency is held as a Provider and read only when get() runs, so constructing or creating
 * the factory touches none of them. get() reads all eleven in constructor order and hands them to
 * newInstance, which calls the constructor. A caller already holding the values can call
 * newInstance directly.
 */
package se.sj.android.features.login.signin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.preferences.LoginPreferences;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.OrderRepository;
import se.sj.android.repositories.RouteSubscriptionRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInModelImpl_Factory implements Factory<SignInModelImpl> {
  // Providers are kept rather than values, so every get() asks each binding again. Whether it
  // returns a shared or a new object is up to the binding.
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CustomerApiService> customerApiServiceProvider;

  private final Provider<SecurityApiService> securityApiServiceProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  // Arguments are stored in the order given. With typed providers each slot here has its own type,
  // so passing them out of order fails to compile rather than wiring the wrong dependency.
  public SignInModelImpl_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<SecurityApiService> securityApiServiceProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider, Provider<Environment> environmentProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.customerApiServiceProvider = customerApiServiceProvider;
    this.securityApiServiceProvider = securityApiServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.environmentProvider = environmentProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.routeSubscriptionRepositoryProvider = routeSubscriptionRepositoryProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
  }

  @Override
  public SignInModelImpl get() {
    // All eleven providers are read on each call, left to right, before the constructor runs. If
    // any get() throws, no model is built and the exception leaves get().
    return newInstance(contextProvider.get(), accountManagerProvider.get(), customerApiServiceProvider.get(), securityApiServiceProvider.get(), analyticsProvider.get(), preferencesProvider.get(), loginPreferencesProvider.get(), environmentProvider.get(), orderRepositoryProvider.get(), routeSubscriptionRepositoryProvider.get(), fileProviderAccessProvider.get());
  }

  public static SignInModelImpl_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<SecurityApiService> securityApiServiceProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider, Provider<Environment> environmentProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider) {
    // Only forwards to the constructor, with the same eleven providers in the same order.
    return new SignInModelImpl_Factory(contextProvider, accountManagerProvider, customerApiServiceProvider, securityApiServiceProvider, analyticsProvider, preferencesProvider, loginPreferencesProvider, environmentProvider, orderRepositoryProvider, routeSubscriptionRepositoryProvider, fileProviderAccessProvider);
  }

  // Constructs the model from exactly the given values and no providers, so the caller controls
  // each instance. The parameter order must match SignInModelImpl's constructor.
  public static SignInModelImpl newInstance(Context context, AccountManager accountManager,
      CustomerApiService customerApiService, SecurityApiService securityApiService,
      SJAnalytics analytics, Preferences preferences, LoginPreferences loginPreferences,
      Environment environment, OrderRepository orderRepository,
      RouteSubscriptionRepository routeSubscriptionRepository, FileProviderAccess fileProviderAccess) {
    return new SignInModelImpl(context, accountManager, customerApiService, securityApiService, analytics, preferences, loginPreferences, environment, orderRepository, routeSubscriptionRepository, fileProviderAccess);
  }
}
