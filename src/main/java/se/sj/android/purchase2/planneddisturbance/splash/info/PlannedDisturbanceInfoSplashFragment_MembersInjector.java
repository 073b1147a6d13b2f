/*
 * Writes the presenter and analytics fields of a PlannedDisturbanceInfoSplashFragment.
 * injectMembers takes one value from each javax Provider and routes it through the static setters.
 * The splash component calls those setters directly with its own values.
 */
package se.sj.android.purchase2.planneddisturbance.splash.info;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class PlannedDisturbanceInfoSplashFragment_MembersInjector implements MembersInjector<PlannedDisturbanceInfoSplashFragment> {
  /**
   * Uses the PlannedDisturbanceSplashPresenter interface, so whatever implementation the graph
   * binds is what the fragment receives.
   */
  private final Provider<PlannedDisturbanceSplashPresenter> presenterProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public PlannedDisturbanceInfoSplashFragment_MembersInjector(
      Provider<PlannedDisturbanceSplashPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<PlannedDisturbanceInfoSplashFragment> create(
      Provider<PlannedDisturbanceSplashPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new PlannedDisturbanceInfoSplashFragment_MembersInjector(presenterProvider, sjAnalyticsProvider);
  }

  @Override
  @SuppressWarnings("nullness")
  public void injectMembers(PlannedDisturbanceInfoSplashFragment instance) {
    // Each injection calls get() on both providers. Sharing of instances is decided by the
    // providers passed to create().
    injectPresenter(instance, presenterProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.purchase2.planneddisturbance.splash.info.PlannedDisturbanceInfoSplashFragment.presenter")
  public static void injectPresenter(PlannedDisturbanceInfoSplashFragment instance,
      PlannedDisturbanceSplashPresenter presenter) {
    // Direct field write, so the fragment's field must be reachable from this package.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.planneddisturbance.splash.info.PlannedDisturbanceInfoSplashFragment.sjAnalytics")
  public static void injectSjAnalytics(PlannedDisturbanceInfoSplashFragment instance,
      SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
