/*
 * Sets a PlannedDisturbanceInfoFragment's presenter and analytics fields. injectMembers takes one
 * value from each stored provider and assigns them through the static setters, presenter first.
 * DaggerPlannedDisturbanceInfoComponent calls those setters directly with its own values and does
 * not use these providers.
 */
package se.sj.android.purchase2.planneddisturbance.info.info;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class PlannedDisturbanceInfoFragment_MembersInjector implements MembersInjector<PlannedDisturbanceInfoFragment> {
  private final Provider<PlannedDisturbanceInfoPresenter> presenterProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public PlannedDisturbanceInfoFragment_MembersInjector(
      Provider<PlannedDisturbanceInfoPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<PlannedDisturbanceInfoFragment> create(
      Provider<PlannedDisturbanceInfoPresenter> presenterProvider,
      Provider<SJAnalytics> sjAnalyticsProvider) {
    return new PlannedDisturbanceInfoFragment_MembersInjector(presenterProvider, sjAnalyticsProvider);
  }

  @Override
  public void injectMembers(PlannedDisturbanceInfoFragment instance) {
    // If the presenter provider throws, analytics is never assigned and the fragment is left
    // half-injected.
    injectPresenter(instance, presenterProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.purchase2.planneddisturbance.info.info.PlannedDisturbanceInfoFragment.presenter")
  public static void injectPresenter(PlannedDisturbanceInfoFragment instance,
      PlannedDisturbanceInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  // Assigns without a null check. DaggerPlannedDisturbanceInfoComponent checks its analytics value
  // before calling this, but other callers get no such guard.
  @InjectedFieldSignature("se.sj.android.purchase2.planneddisturbance.info.info.PlannedDisturbanceInfoFragment.sjAnalytics")
  public static void injectSjAnalytics(PlannedDisturbanceInfoFragment instance,
      SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
