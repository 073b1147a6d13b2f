/*
 * Fills the eight injected fields of a DiscountOptionsFragment from matching providers. The
 * constructor or create stores the providers, and injectMembers asks each one once and writes the
 * result through a matching static helper. The helpers are public and static so one field can be
 * set without the whole injector, and each writes its field directly, so none of those fields can
 * be private.
 */
package se.sj.android.purchase.discounts.options;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.account.MSALSignInHelper;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.MsalMigrationRepository;

public final class DiscountOptionsFragment_MembersInjector implements MembersInjector<DiscountOptionsFragment> {
  /**
   * Each provider feeds exactly one fragment field, and the eight appear in the same order in the
   * constructor, create and injectMembers.
   */
  private final Provider<DiscountOptionsPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MsalMigrationRepository> msalMigrationRepositoryProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MSALSignInHelper> msalSignInHelperProvider;

  private final Provider<CustomerApiService> customerApiServiceProvider;

  /**
   * Only stores the providers without calling them, so no dependency is built until injectMembers
   * runs.
   */
  public DiscountOptionsFragment_MembersInjector(
      Provider<DiscountOptionsPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Navigator> navigatorProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider,
      Provider<MSALSignInHelper> msalSignInHelperProvider,
      Provider<CustomerApiService> customerApiServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.msalMigrationRepositoryProvider = msalMigrationRepositoryProvider;
    this.environmentProvider = environmentProvider;
    this.preferencesProvider = preferencesProvider;
    this.msalSignInHelperProvider = msalSignInHelperProvider;
    this.customerApiServiceProvider = customerApiServiceProvider;
  }

  /**
   * Returns the injector through its MembersInjector interface, taking the same eight providers in
   * the same order as the constructor.
   */
  public static MembersInjector<DiscountOptionsFragment> create(
      Provider<DiscountOptionsPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Navigator> navigatorProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider,
      Provider<MSALSignInHelper> msalSignInHelperProvider,
      Provider<CustomerApiService> customerApiServiceProvider) {
    return new DiscountOptionsFragment_MembersInjector(presenterProvider, analyticsProvider, navigatorProvider, msalMigrationRepositoryProvider, environmentProvider, preferencesProvider, msalSignInHelperProvider, customerApiServiceProvider);
  }

  @Override
  public void injectMembers(DiscountOptionsFragment instance) {
    // Fields are set in declaration order. Each provider is asked once per call, so injecting the
    // same fragment twice replaces every field with what the providers return the second time.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectMsalMigrationRepository(instance, msalMigrationRepositoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMsalSignInHelper(instance, msalSignInHelperProvider.get());
    injectCustomerApiService(instance, customerApiServiceProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.options.DiscountOptionsFragment.presenter")
  public static void injectPresenter(DiscountOptionsFragment instance,
      DiscountOptionsPresenter presenter) {
    // Direct field write: the fragment's presenter field must be reachable from this package, and
    // the annotation names it in full.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.options.DiscountOptionsFragment.analytics")
  public static void injectAnalytics(DiscountOptionsFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.options.DiscountOptionsFragment.navigator")
  public static void injectNavigator(DiscountOptionsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.options.DiscountOptionsFragment.msalMigrationRepository")
  public static void injectMsalMigrationRepository(DiscountOptionsFragment instance,
      MsalMigrationRepository msalMigrationRepository) {
    instance.msalMigrationRepository = msalMigrationRepository;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.options.DiscountOptionsFragment.environment")
  public static void injectEnvironment(DiscountOptionsFragment instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.options.DiscountOptionsFragment.preferences")
  public static void injectPreferences(DiscountOptionsFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.options.DiscountOptionsFragment.msalSignInHelper")
  public static void injectMsalSignInHelper(DiscountOptionsFragment instance,
      MSALSignInHelper msalSignInHelper) {
    instance.msalSignInHelper = msalSignInHelper;
  }

  @InjectedFieldSignature("se.sj.android.purchase.discounts.options.DiscountOptionsFragment.customerApiService")
  public static void injectCustomerApiService(DiscountOptionsFragment instance,
      CustomerApiService customerApiService) {
    // This is the last field set; fragment code that reads any of these fields before
    // injectMembers has returned will see null.
    instance.customerApiService = customerApiService;
  }
}
