/*
 * Sets the two injected fields of ConnectionsJourneyListFragment, its presenter and its analytics
 * object, from a pair of providers. injectMembers fetches one value per provider on every call and
 * assigns them, presenter first. The static inject methods let a component assign values it
 * already holds without building this injector.
 */
package se.sj.android.connectionguide.to.journeys;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionsJourneyListFragment_MembersInjector implements MembersInjector<ConnectionsJourneyListFragment> {
  private final Provider<ConnectionsJourneyListPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public ConnectionsJourneyListFragment_MembersInjector(
      Provider<ConnectionsJourneyListPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ConnectionsJourneyListFragment> create(
      Provider<ConnectionsJourneyListPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new ConnectionsJourneyListFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ConnectionsJourneyListFragment instance) {
    // A fresh get() happens per call, so whether fragments share one presenter depends entirely on
    // the provider supplied.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  // A direct field write, so the fragment's presenter field must be at least package-visible; a
  // null presenter is stored as is.
  @InjectedFieldSignature("se.sj.android.connectionguide.to.journeys.ConnectionsJourneyListFragment.presenter")
  public static void injectPresenter(ConnectionsJourneyListFragment instance,
      ConnectionsJourneyListPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.connectionguide.to.journeys.ConnectionsJourneyListFragment.analytics")
  public static void injectAnalytics(ConnectionsJourneyListFragment instance,
      SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
