/*
 * Wires a SettingsFragment with its presenter, navigator and analytics object. The three providers
 * are stored at construction. Each injectMembers call gets one value from each provider and writes
 * it into the fragment through the static inject method of the same name. Each of those methods
 * can also be invoked separately to set just that field.
 */
package se.sj.android.features.about.settings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  // Held for the injector's whole life and asked again on every injectMembers call, so each
  // fragment receives whatever instance the provider yields at that moment.
  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider, Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> presenterProvider, Provider<Navigator> navigatorProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider, navigatorProvider, sjAnalyticsProvider);
  }

  // The order is presenter, navigator, then analytics. An exception from an earlier provider stops
  // the later assignments.
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.about.settings.SettingsFragment.presenter")
  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  // Direct field assignment with no null check.
  @InjectedFieldSignature("se.sj.android.features.about.settings.SettingsFragment.navigator")
  public static void injectNavigator(SettingsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.features.about.settings.SettingsFragment.sjAnalytics")
  public static void injectSjAnalytics(SettingsFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
