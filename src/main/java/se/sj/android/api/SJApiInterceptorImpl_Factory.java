/*
 * Dagger factory for SJApiInterceptorImpl. It keeps six providers and resolves them on each get
 * call. AccountManager and SecurityApiService are passed as Lazy wrappers, so they are created
 * only on their first use inside the interceptor. The other four are fetched immediately.
 */
package se.sj.android.api;

import com.melsanor.apputils.common.util.LocaleHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.SecureStorage;

public final class SJApiInterceptorImpl_Factory implements Factory<SJApiInterceptorImpl> {
  /**
   * Passed on wrapped in DoubleCheck.lazy rather than resolved in get.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SecureStorage> secureStorageProvider;

  /**
   * Also deferred through a Lazy, so building the interceptor does not build the security service.
   */
  private final Provider<SecurityApiService> securityServiceProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  public SJApiInterceptorImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<SecureStorage> secureStorageProvider,
      Provider<SecurityApiService> securityServiceProvider,
      Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.securityServiceProvider = securityServiceProvider;
    this.environmentProvider = environmentProvider;
    this.preferencesProvider = preferencesProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  @Override
  public SJApiInterceptorImpl get() {
    // The argument order must match newInstance: account manager, secure storage, security
    // service, environment, preferences, locale helper.
    return newInstance(DoubleCheck.lazy(accountManagerProvider), secureStorageProvider.get(), DoubleCheck.lazy(securityServiceProvider), environmentProvider.get(), preferencesProvider.get(), localeHelperProvider.get());
  }

  public static SJApiInterceptorImpl_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<SecureStorage> secureStorageProvider,
      Provider<SecurityApiService> securityServiceProvider,
      Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider,
      Provider<LocaleHelper> localeHelperProvider) {
    return new SJApiInterceptorImpl_Factory(accountManagerProvider, secureStorageProvider, securityServiceProvider, environmentProvider, preferencesProvider, localeHelperProvider);
  }

  /**
   * Builds the interceptor directly from already-resolved or Lazy values, with no providers
   * involved.
   */
  public static SJApiInterceptorImpl newInstance(Lazy<AccountManager> accountManager,
      SecureStorage secureStorage, Lazy<SecurityApiService> securityService,
      Environment environment, Preferences preferences, LocaleHelper localeHelper) {
    return new SJApiInterceptorImpl(accountManager, secureStorage, securityService, environment, preferences, localeHelper);
  }
}
