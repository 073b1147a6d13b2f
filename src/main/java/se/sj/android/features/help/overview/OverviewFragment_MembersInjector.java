/*
 * Fills the dependency fields of an OverviewFragment that already exists, following Dagger's
 * MembersInjector contract. An injector built with create or the constructor holds one
 * javax.inject Provider per field. injectMembers asks each Provider for a value and passes it to
 * the matching static inject method, which assigns the fragment field directly. The static methods
 * can also be called on their own to set a single field.
 */
package se.sj.android.features.help.overview;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.FirebaseAnalyticsHandler;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.features.help.api.HelpConfig;

public final class OverviewFragment_MembersInjector implements MembersInjector<OverviewFragment> {
  /**
   * The five providers are stored as given, with no null check. A null provider fails only later,
   * with a NullPointerException, when injectMembers calls get on it.
   */
  private final Provider<OverviewPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<HelpConfig> configurationProvider;

  private final Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public OverviewFragment_MembersInjector(Provider<OverviewPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider, Provider<HelpConfig> configurationProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.configurationProvider = configurationProvider;
    this.firebaseAnalyticsHandlerProvider = firebaseAnalyticsHandlerProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<OverviewFragment> create(Provider<OverviewPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider, Provider<HelpConfig> configurationProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new OverviewFragment_MembersInjector(presenterProvider, navigatorProvider,
        configurationProvider, firebaseAnalyticsHandlerProvider, sjAnalyticsProvider);
  }

  /**
   * Every call resolves all five providers again, so two fragments may get separate or shared
   * objects, depending on how each Provider is bound. Fields are written in the order presenter,
   * navigator, configuration, Firebase handler, SJ analytics, and any value already held is
   * overwritten.
   */
  @Override
  public void injectMembers(OverviewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectFirebaseAnalyticsHandler(instance, firebaseAnalyticsHandlerProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  /**
   * The annotation names the target field as a plain string, which the Java compiler does not
   * check. Renaming the field in OverviewFragment means changing this string with it. The direct
   * assignment also requires the field to stay non-private.
   */
  @InjectedFieldSignature("se.sj.android.features.help.overview.OverviewFragment.presenter")
  public static void injectPresenter(OverviewFragment instance, OverviewPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.help.overview.OverviewFragment.navigator")
  public static void injectNavigator(OverviewFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.features.help.overview.OverviewFragment.configuration")
  public static void injectConfiguration(OverviewFragment instance, HelpConfig configuration) {
    instance.configuration = configuration;
  }

  @InjectedFieldSignature("se.sj.android.features.help.overview.OverviewFragment.firebaseAnalyticsHandler")
  public static void injectFirebaseAnalyticsHandler(OverviewFragment instance,
      FirebaseAnalyticsHandler firebaseAnalyticsHandler) {
    instance.firebaseAnalyticsHandler = firebaseAnalyticsHandler;
  }

  @InjectedFieldSignature("se.sj.android.features.help.overview.OverviewFragment.sjAnalytics")
  public static void injectSjAnalytics(OverviewFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
