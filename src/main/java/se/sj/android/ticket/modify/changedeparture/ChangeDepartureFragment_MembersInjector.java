/*
 * Sets a ChangeDepartureFragment's presenter and analytics fields from two providers under the
 * Dagger MembersInjector contract. injectMembers reads each provider once per call and assigns the
 * presenter first, then analytics.
 */
package se.sj.android.ticket.modify.changedeparture;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class ChangeDepartureFragment_MembersInjector
    implements MembersInjector<ChangeDepartureFragment> {
  private final Provider<ChangeDeparturePresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public ChangeDepartureFragment_MembersInjector(
      Provider<ChangeDeparturePresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChangeDepartureFragment> create(
      Provider<ChangeDeparturePresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new ChangeDepartureFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ChangeDepartureFragment instance) {
    // Each call asks the providers again, so whether two fragments share a presenter depends on
    // how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * These static setters write the fragment's fields directly, so those fields must be visible
   * from this package.
   */
  public static void injectPresenter(
      ChangeDepartureFragment instance, ChangeDeparturePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ChangeDepartureFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
