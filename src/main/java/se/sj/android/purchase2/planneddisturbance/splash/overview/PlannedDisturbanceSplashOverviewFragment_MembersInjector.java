/*
 * Assigns a presenter and an analytics object to a planned-disturbance overview fragment.
 * injectMembers() takes one value from each stored provider, presenter first, and writes it into
 * the matching field. The static inject methods each do a single assignment and accept values from
 * elsewhere, as the overview component does.
 */
package se.sj.android.purchase2.planneddisturbance.splash.overview;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

@SuppressWarnings("KotlinInternal")
public final class PlannedDisturbanceSplashOverviewFragment_MembersInjector implements MembersInjector<PlannedDisturbanceSplashOverviewFragment> {
  private final Provider<PlannedDisturbancesOverviewPresenter> presenterProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public PlannedDisturbanceSplashOverviewFragment_MembersInjector(
      Provider<PlannedDisturbancesOverviewPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<PlannedDisturbanceSplashOverviewFragment> create(
      Provider<PlannedDisturbancesOverviewPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new PlannedDisturbanceSplashOverviewFragment_MembersInjector(presenterProvider, sjAnalyticsProvider);
  }

  /**
   * Each call asks both providers again, so whether a fragment gets a shared or a new presenter
   * depends on the provider passed to the constructor.
   */
  @Override
  public void injectMembers(PlannedDisturbanceSplashOverviewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.purchase2.planneddisturbance.splash.overview.PlannedDisturbanceSplashOverviewFragment.presenter")
  public static void injectPresenter(PlannedDisturbanceSplashOverviewFragment instance,
      PlannedDisturbancesOverviewPresenter presenter) {
    // Writes the field directly, so it must be visible from this package; a null argument is
    // stored as is.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.planneddisturbance.splash.overview.PlannedDisturbanceSplashOverviewFragment.sjAnalytics")
  public static void injectSjAnalytics(PlannedDisturbanceSplashOverviewFragment instance,
      SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
