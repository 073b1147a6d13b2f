/*
 * Sets nine fields on an already built SignInFragment, one value per held Provider, in a fixed
 * order inside injectMembers. The first value goes through LoginBaseFragment_MembersInjector's
 * static helper, so the sjAnalytics field is written by that class's code. The other eight fields
 * use this class's static methods. Two providers share the same analytics type and are read
 * separately, one for sjAnalytics and one for analytics, so both fields are filled on every
 * injection. Each static inject method can also be called alone to set a single field.
 */
package se.sj.android.features.login.signin;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.core.ProductFlavor;
import se.sj.android.features.login.LoginBaseFragment_MembersInjector;
import se.sj.android.preferences.LoginPreferences;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.MsalMigrationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  // Feeds the sjAnalytics field through LoginBaseFragment_MembersInjector. analyticsProvider below
  // has the same type but feeds the analytics field.
  private final Provider<SJAnalytics> sjAnalyticsProvider;

  private final Provider<SignInPresenter> presenterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MsalMigrationRepository> msalMigrationRepositoryProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  // Here argument order matters more than types. The first and fifth arguments are both
  // Provider<SJAnalytics>, so swapping them still compiles but sends each value to the other
  // field.
  public SignInFragment_MembersInjector(Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<SignInPresenter> presenterProvider, Provider<Preferences> preferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Moshi> moshiProvider, Provider<Navigator> navigatorProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    this.sjAnalyticsProvider = sjAnalyticsProvider;
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.moshiProvider = moshiProvider;
    this.navigatorProvider = navigatorProvider;
    this.msalMigrationRepositoryProvider = msalMigrationRepositoryProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  public static MembersInjector<SignInFragment> create(Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<SignInPresenter> presenterProvider, Provider<Preferences> preferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider, Provider<SJAnalytics> analyticsProvider,
      Provider<Moshi> moshiProvider, Provider<Navigator> navigatorProvider,
      Provider<MsalMigrationRepository> msalMigrationRepositoryProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    return new SignInFragment_MembersInjector(sjAnalyticsProvider, presenterProvider, preferencesProvider, loginPreferencesProvider, analyticsProvider, moshiProvider, navigatorProvider, msalMigrationRepositoryProvider, productFlavorProvider);  }

  @Override
  public void injectMembers(SignInFragment instance) {
    // The field handled by LoginBaseFragment_MembersInjector is set first, before any of this
    // fragment's own fields. The remaining writes follow constructor order.
    LoginBaseFragment_MembersInjector.injectSjAnalytics(instance, sjAnalyticsProvider.get());
    // Each get() here runs on every injectMembers call. A fragment that is recreated and injected
    // again therefore receives whatever each binding supplies at that time, not values kept from
    // the first fragment.
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectLoginPreferences(instance, loginPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectMsalMigrationRepository(instance, msalMigrationRepositoryProvider.get());
    injectProductFlavor(instance, productFlavorProvider.get());
  }

  // Like every setter below, this writes the field directly. The field must stay non-private and
  // visible from this package, or this class stops compiling.
  @InjectedFieldSignature("se.sj.android.features.login.signin.SignInFragment.presenter")
  public static void injectPresenter(SignInFragment instance, SignInPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.login.signin.SignInFragment.preferences")
  public static void injectPreferences(SignInFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.features.login.signin.SignInFragment.loginPreferences")
  public static void injectLoginPreferences(SignInFragment instance,
      LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }

  @InjectedFieldSignature("se.sj.android.features.login.signin.SignInFragment.analytics")
  public static void injectAnalytics(SignInFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.features.login.signin.SignInFragment.moshi")
  public static void injectMoshi(SignInFragment instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  @InjectedFieldSignature("se.sj.android.features.login.signin.SignInFragment.navigator")
  public static void injectNavigator(SignInFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.features.login.signin.SignInFragment.msalMigrationRepository")
  public static void injectMsalMigrationRepository(SignInFragment instance,
      MsalMigrationRepository msalMigrationRepository) {
    instance.msalMigrationRepository = msalMigrationRepository;
  }

  // This is the last field written, so by the time it is set the other eight fields already hold
  // values from this injection.
  @InjectedFieldSignature("se.sj.android.features.login.signin.SignInFragment.productFlavor")
  public static void injectProductFlavor(SignInFragment instance, ProductFlavor productFlavor) {
    instance.productFlavor = productFlavor;
  }
}
