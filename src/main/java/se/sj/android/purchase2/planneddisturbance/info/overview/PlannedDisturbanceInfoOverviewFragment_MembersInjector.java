/*
 * Assigns the presenter and analytics fields of a PlannedDisturbanceInfoOverviewFragment.
 * injectMembers pulls one value from each stored javax Provider and writes it through the static
 * setters. The component calls those static setters directly with its own values, so the instance
 * providers are bypassed.
 */
package se.sj.android.purchase2.planneddisturbance.info.overview;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class PlannedDisturbanceInfoOverviewFragment_MembersInjector implements MembersInjector<PlannedDisturbanceInfoOverviewFragment> {
  /**
   * Declared as the presenter interface type. Any implementation the graph binds can fill the
   * field.
   */
  private final Provider<PlannedDisturbanceInfoOverviewPresenter> presenterProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public PlannedDisturbanceInfoOverviewFragment_MembersInjector(
      Provider<PlannedDisturbanceInfoOverviewPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<PlannedDisturbanceInfoOverviewFragment> create(
      Provider<PlannedDisturbanceInfoOverviewPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new PlannedDisturbanceInfoOverviewFragment_MembersInjector(presenterProvider, sjAnalyticsProvider);
  }

  @Override
  @SuppressWarnings("nullness")
  public void injectMembers(PlannedDisturbanceInfoOverviewFragment instance) {
    // Each call takes a fresh get() from both providers. Whether the values are shared depends on
    // those providers, not on this class.
    injectPresenter(instance, presenterProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.purchase2.planneddisturbance.info.overview.PlannedDisturbanceInfoOverviewFragment.presenter")
  public static void injectPresenter(PlannedDisturbanceInfoOverviewFragment instance,
      PlannedDisturbanceInfoOverviewPresenter presenter) {
    // Plain field assignment from another class, so the fragment's field must be visible within
    // this package.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.planneddisturbance.info.overview.PlannedDisturbanceInfoOverviewFragment.sjAnalytics")
  public static void injectSjAnalytics(PlannedDisturbanceInfoOverviewFragment instance,
      SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
