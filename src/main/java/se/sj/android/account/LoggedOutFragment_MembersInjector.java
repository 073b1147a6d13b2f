/*
 * Dagger members injector that fills seven fields of a LoggedOutFragment. It is built with one
 * provider per field, through the constructor or the equivalent static create. Each injectMembers
 * call asks every provider for a value and hands it to a static per-field method that assigns it
 * to the fragment. The fields must not be private, because those static methods write them
 * directly from this package.
 */
package se.sj.android.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import se.sj.android.api.Environment;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.core.Navigator;
import se.sj.android.msal.AuthManager;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.MsalMigrationRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast",
    "KotlinInternal"
})
public final class LoggedOutFragment_MembersInjector implements MembersInjector<LoggedOutFragment> {
  // Providers are held rather than values, so each injection fetches values at that moment;
  // whether two injections share an instance depends on how each binding is scoped.
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MsalMigrationRepository> msalMigrationRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AuthManager> msalAuthManagerProvider;

  private final Provider<MSALSignInHelper> msalSignInHelperProvider;

  private final Provider<CustomerApiService> customerApiServiceProvider;

  private final Provider<Environment> environmentProvider;

  // Only stores the providers; no dependency is resolved until injectMembers runs.
  public LoggedOutFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<AuthManager> msalAuthManagerProvider,
      Provider<MSALSignInHelper> msalSignInHelperProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<Environment> environmentProvider) {
    this.navigatorProvider = navigatorProvider;
    this.msalMigrationRepositoryProvider = msalMigrationRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.msalAuthManagerProvider = msalAuthManagerProvider;
    this.msalSignInHelperProvider = msalSignInHelperProvider;
    this.customerApiServiceProvider = customerApiServiceProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<LoggedOutFragment> create(Provider<Navigator> navigatorProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<AuthManager> msalAuthManagerProvider,
      Provider<MSALSignInHelper> msalSignInHelperProvider,
      Provider<CustomerApiService> customerApiServiceProvider,
      Provider<Environment> environmentProvider) {
    // Same argument order as the constructor, which is positional.
    return new LoggedOutFragment_MembersInjector(navigatorProvider, msalMigrationRepositoryProvider, preferencesProvider, msalAuthManagerProvider, msalSignInHelperProvider, customerApiServiceProvider, environmentProvider);
  }

  @Override
  public void injectMembers(LoggedOutFragment instance) {
    // Each provider is called once per injection, in field order. If one throws, the fields before
    // it stay set and the ones after it are left untouched.
    injectNavigator(instance, navigatorProvider.get());
    injectMsalMigrationRepository(instance, msalMigrationRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMsalAuthManager(instance, msalAuthManagerProvider.get());
    injectMsalSignInHelper(instance, msalSignInHelperProvider.get());
    injectCustomerApiService(instance, customerApiServiceProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  // The annotation names the target field so the framework can tie this method to it; the method
  // only assigns and can also set the one field on its own.
  @InjectedFieldSignature("se.sj.android.account.LoggedOutFragment.navigator")
  public static void injectNavigator(LoggedOutFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.account.LoggedOutFragment.msalMigrationRepository")
  public static void injectMsalMigrationRepository(LoggedOutFragment instance,
      MsalMigrationRepository msalMigrationRepository) {
    instance.msalMigrationRepository = msalMigrationRepository;
  }

  @InjectedFieldSignature("se.sj.android.account.LoggedOutFragment.preferences")
  public static void injectPreferences(LoggedOutFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  // Fills the msalAuthManager field with the AuthManager binding; the name differs from the type,
  // but only the annotation and the assignment link the two.
  @InjectedFieldSignature("se.sj.android.account.LoggedOutFragment.msalAuthManager")
  public static void injectMsalAuthManager(LoggedOutFragment instance,
      AuthManager msalAuthManager) {
    instance.msalAuthManager = msalAuthManager;
  }

  // MSALSignInHelper has a factory in this package that builds a new helper on each get(), unless
  // the binding adds a scope.
  @InjectedFieldSignature("se.sj.android.account.LoggedOutFragment.msalSignInHelper")
  public static void injectMsalSignInHelper(LoggedOutFragment instance,
      MSALSignInHelper msalSignInHelper) {
    instance.msalSignInHelper = msalSignInHelper;
  }

  @InjectedFieldSignature("se.sj.android.account.LoggedOutFragment.customerApiService")
  public static void injectCustomerApiService(LoggedOutFragment instance,
      CustomerApiService customerApiService) {
    instance.customerApiService = customerApiService;
  }

  @InjectedFieldSignature("se.sj.android.account.LoggedOutFragment.environment")
  public static void injectEnvironment(LoggedOutFragment instance, Environment environment) {
    instance.environment = environment;
  }
}
